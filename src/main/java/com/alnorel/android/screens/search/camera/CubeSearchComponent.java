/*
 * Component contract whose single job is to fill a CubeSearchFragment's injected fields, in
 * activity scope.
 */
package com.alnorel.android.screens.search.camera;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface CubeSearchComponent {
    void inject(CubeSearchFragment cubeSearchFragment);
}
