/*
 * Per-activity component whose single method injects a FollowersActivity.
 */
package com.alnorel.android.screens.follow;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface FollowersComponent {
    void inject(FollowersActivity injectTo);
}
