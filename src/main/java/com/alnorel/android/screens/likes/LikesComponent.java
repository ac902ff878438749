/*
 * Per-activity component contract whose only job is injecting LikesFragment.
 */
package com.alnorel.android.screens.likes;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface LikesComponent {
    void inject(LikesFragment fragment);
}
