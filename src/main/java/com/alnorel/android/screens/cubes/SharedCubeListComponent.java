/*
 * Injection component with one method that injects a SharedCubeListFragment.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface SharedCubeListComponent {
    void inject(SharedCubeListFragment fragment);
}
