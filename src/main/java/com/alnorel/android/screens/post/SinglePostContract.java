/*
 * Pairs the two sides of the single post screen. The view shows posts, messages and progress. The
 * presenter loads, likes, shares, reports and deletes the post, and it exposes the current user
 * and post for the view to read.
 */
package com.alnorel.android.screens.post;

import android.content.Context;
import android.content.Intent;

import com.alnorel.android.model.PostModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.types.InappropriateType;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.IProgressView;

interface SinglePostContract {

    interface View extends IProgressView {
        void showPost(PostModel postModel);
        void showUpdatedPost(PostModel postModel);
        void showReportSubmitted();
        void onPostDeleted();
        void showMessage(String message);
        Context getContext();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * The fragment calls this from onViewCreated with the id from its arguments.
         */
        void loadPost(long postId);
        void sharePost(PostModel postModel);
        void reportPost(InappropriateType inappropriateType);
        void onLikeToggled(boolean liked);
        void deletePost();
        UserModel getCurrentUser();
        /**
         * The fragment's click handlers check this for null and do nothing in that case.
         */
        PostModel getPost();
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
