package com.alnorel.android.screens.camera.settings.autoplay;

import com.symetec.j66;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcContract;

/**
 * Assigns the package-private presenter field directly, so this class has to stay in the
 * fragment's package.
 */
public final class CameraSettingsAutoplayFragment_MembersInjector implements j66<CameraSettingsAutoplayFragment> {

    public static void injectPresenter(CameraSettingsAutoplayFragment instance, CameraSettingsPetcContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
