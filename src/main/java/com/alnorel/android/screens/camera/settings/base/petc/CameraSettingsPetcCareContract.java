/*
 * Ties the care variant of the pet camera settings screen to the base contract. Its View adds
 * nothing to the base view, and its Presenter is the base presenter typed to this View.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import com.alnorel.android.screens.ErrorHandlingView;

public interface CameraSettingsPetcCareContract {

    interface View extends ErrorHandlingView,
            com.alnorel.android.screens.camera.settings.base.petc.BaseCameraSettingsPetcContract.View {

    }

    /**
     * Presenter
     */
    interface Presenter extends com.alnorel.android.screens.camera.settings.base.petc.BaseCameraSettingsPetcContract.Presenter<View> {

    }

}
