/*
 * Assigns the given presenter directly to the fragment's package-private presenter field, which
 * the fragment's lifecycle methods then call.
 */
package com.alnorel.android.screens.camera.settings.autoplay;

import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcContract;

public final class CameraSettingsAutoplayFragment_MembersInjector {

    public static void injectPresenter(CameraSettingsAutoplayFragment instance, CameraSettingsPetcContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
