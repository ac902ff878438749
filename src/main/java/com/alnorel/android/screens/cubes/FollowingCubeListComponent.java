/*
 * Declares the injection entry point that fills a FollowingCubeListFragment's fields.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface FollowingCubeListComponent {

    void inject(FollowingCubeListFragment followingCubeListFragment);
}
