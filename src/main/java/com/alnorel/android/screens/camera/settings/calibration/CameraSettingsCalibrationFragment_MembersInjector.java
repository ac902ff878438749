/*
 * Assigns the fragment's two presenter fields directly, with one static method per field. These
 * fields are package-private, so the class lives in the fragment's package.
 */
package com.alnorel.android.screens.camera.settings.calibration;

import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoContract;
import com.alnorel.android.screens.camera.settings.base.petc.BaseCameraSettingsPetcContract;

public final class CameraSettingsCalibrationFragment_MembersInjector {
    /**
     * Overwrites any presenter already held by the field.
     */
    public static void injectInfoPresenter(CameraSettingsCalibrationFragment instance, CameraSettingsInfoContract.Presenter infoPresenter) {
        instance.infoPresenter = infoPresenter;
    }

    public static void injectPetcPresenter(CameraSettingsCalibrationFragment instance, BaseCameraSettingsPetcContract.Presenter<BaseCameraSettingsPetcContract.View> petcPresenter) {
        instance.petcPresenter = petcPresenter;
    }
}
