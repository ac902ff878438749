package com.alnorel.android.screens.camera.settings.main;

import com.symetec.j66;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoContract;

public final class CameraSettingsMainInfoViewHolder_MembersInjector implements j66<CameraSettingsMainInfoViewHolder> {
    /**
     * Sets the package-private presenter. This must happen before setItemView or setCubeId, since
     * both call the presenter.
     */
    public static void injectPresenter(CameraSettingsMainInfoViewHolder viewHolder, CameraSettingsInfoContract.Presenter presenter) {
        viewHolder.presenter = presenter;
    }
}
