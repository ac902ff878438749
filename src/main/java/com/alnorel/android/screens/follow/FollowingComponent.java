/*
 * Per-activity scope interface that injects a FollowingActivity's dependencies.
 */
package com.alnorel.android.screens.follow;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface FollowingComponent {
    void inject(FollowingActivity followingActivity);
}
