/*
 * Pairs the comments screen's View and Presenter. The View receives the post id, whole lists or
 * single appended comments, and loading, empty, error and load-more states. The Presenter drives
 * it through IPresenter.
 */
package com.alnorel.android.screens.comments;

import android.content.Context;

import com.alnorel.android.model.CommentModel;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.autocomplete.AutoCompleteSearchPresenter;

import java.util.List;

interface CommentsContract {

    interface View extends ErrorHandlingView {

        void setPostId(long postId);

        /**
         * Appends a new comment to the end of the list.
         */
        void addComment(CommentModel commentModel);

        /**
         * @param comments the whole list of comments.
         */
        void showComments(List<CommentModel> comments);

        void setLoadingVisible(boolean visible);

        void setEmptyVisible(boolean visible);

        void showMessage(String message);

        void hideKeyboard();

        Context getContext();

        void showLoadError();

        void showLoadMore();

        void hideLoadMore();
    }

    /**
     * Declares no methods of its own; it combines lifecycle binding to View with autocomplete
     * search.
     */
    interface Presenter extends IPresenter<View>, AutoCompleteSearchPresenter {

    }
}
