/*
 * Declares the contract shared by feed screens. The presenter receives user actions on posts
 * (like, delete, hide, report, share) and paging requests. It answers by calling back into the
 * view to add, update, remove or clear posts, start a share intent and show errors. The presenter
 * is generic over its view type, so a screen can bind a narrower view interface.
 */
package com.alnorel.android.screens.feed;

import android.content.Context;
import android.content.Intent;

import com.alnorel.android.model.PostModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.types.InappropriateType;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.PaginableDataView;
import com.alnorel.android.screens.RetriableView;

import java.util.Collection;

class BaseFeedContract {

    interface View extends PaginableDataView, RetriableView {

        void updatePost(PostModel post);

        void startShareIntent(Intent shareIntent);

        void addPosts(Collection<PostModel> posts);

        void removePost(PostModel post);

        void onPostReported(PostModel post);

        void clearPosts();

        void showErrorWithRetry(String message);

        Context getContext();
    }

    interface Presenter<TView extends View> extends IPresenter<TView> {

        void refreshPosts();

        void loadNextPage();

        void setPostLiked(PostModel post, boolean isLiked);

        void deletePost(PostModel post);

        void hidePost(PostModel post);

        void reportPost(PostModel post, InappropriateType type);

        void sharePost(PostModel post);

        UserModel getCurrentUser();

        /**
         * The view forwards its own activity results here, so the presenter sees the outcome of
         * screens opened from the feed.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
