/*
 * Per-activity injection component whose single method fills the injected fields of a deleted-cube
 * settings fragment.
 */
package com.alnorel.android.screens.camera.settings.deleted;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface CameraSettingsDeletedComponent {
    void inject(CameraSettingsDeletedCubeFragment cameraSettingsDeletedCubeFragment);
}
