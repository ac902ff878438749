/*
 * Sets the info view holder's package-private presenter field directly; this must happen before
 * setItemView calls presenter.setView.
 */
package com.alnorel.android.screens.camera.settings.main;

import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoContract;

public final class CameraSettingsMainInfoViewHolder_MembersInjector {
    public static void injectPresenter(CameraSettingsMainInfoViewHolder viewHolder, CameraSettingsInfoContract.Presenter presenter) {
        viewHolder.presenter = presenter;
    }
}
