/*
 * Injection component with one method that injects a RecentlyPlayedCubeListFragment.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface RecentlyPlayedCubeListComponent {
    void inject(RecentlyPlayedCubeListFragment fragment);
}
