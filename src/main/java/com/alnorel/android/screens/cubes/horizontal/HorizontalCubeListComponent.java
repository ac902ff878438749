/*
 * Injection contract whose single job is filling a HorizontalCubeListFragment.
 */
package com.alnorel.android.screens.cubes.horizontal;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface HorizontalCubeListComponent {
    void inject(HorizontalCubeListFragment horizontalCubeListFragment);
}
