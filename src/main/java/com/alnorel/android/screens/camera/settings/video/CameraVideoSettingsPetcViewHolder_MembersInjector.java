/*
 * Sets the presenter field on a CameraVideoSettingsPetcViewHolder passed as Object. It throws
 * ClassCastException for any other type and must run before setItemView.
 */
package com.alnorel.android.screens.camera.settings.video;

import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcContract;

public final class CameraVideoSettingsPetcViewHolder_MembersInjector {
    public static void injectPresenter(Object cameraVideoSettingsPetcViewHolder, CameraSettingsPetcContract.Presenter presenter) {
        ((CameraVideoSettingsPetcViewHolder) cameraVideoSettingsPetcViewHolder).presenter = presenter;
    }
}
