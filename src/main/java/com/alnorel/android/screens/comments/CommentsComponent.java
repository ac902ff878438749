package com.alnorel.android.screens.comments;

import com.alnorel.android.di.PerActivity;

/**
 * Injects the dependencies of a CommentsFragment, with the scope set by PerActivity.
 */
@PerActivity
interface CommentsComponent {
    void inject(CommentsFragment commentsFragment);
}
