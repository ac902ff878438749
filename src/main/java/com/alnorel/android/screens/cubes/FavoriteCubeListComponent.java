/*
 * This is the injection entry point for FavoriteCubeListFragment, scoped to one activity.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface FavoriteCubeListComponent {

    void inject(FavoriteCubeListFragment fragment);

}
