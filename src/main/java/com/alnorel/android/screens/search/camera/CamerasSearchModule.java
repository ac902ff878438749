/*
 * Supplies the search presenter contract by returning the CubeSearchPresenter it is given,
 * unchanged.
 */
package com.alnorel.android.screens.search.camera;

import com.alnorel.android.di.PerActivity;

class CamerasSearchModule {
    @PerActivity
    static CubeSearchContract.Presenter providesHomeViewPresenter(CubeSearchPresenter presenter) {
        return presenter;
    }
}
