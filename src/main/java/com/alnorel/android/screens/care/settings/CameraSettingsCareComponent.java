/*
 * Activity-scoped injector used only to fill a CameraSettingsCareActivity's fields.
 */
package com.alnorel.android.screens.care.settings;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface CameraSettingsCareComponent {

    void inject(CameraSettingsCareActivity cameraSettingsCareActivity);

}
