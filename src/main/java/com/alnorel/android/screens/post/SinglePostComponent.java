/*
 * Declares the activity-scoped entry point that fills the fragment's injected fields.
 */
package com.alnorel.android.screens.post;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface SinglePostComponent {
    void inject(SinglePostFragment singlePostFragment);
}
