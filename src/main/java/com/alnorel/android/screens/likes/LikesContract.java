/*
 * Pairs the likes presenter with the paginable view it drives through show, clear, empty-state,
 * error and loading callbacks.
 */
package com.alnorel.android.screens.likes;

import com.alnorel.android.model.LikeModel;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.PaginableDataView;

import java.util.List;

interface LikesContract {

    interface Presenter extends IPresenter<View> {}

    interface View extends PaginableDataView {

        void showLikes(List<LikeModel> likes);

        void hideLoading();

        void showError(String message);

        void showEmptyState();

        void clearLikes();
    }
}
