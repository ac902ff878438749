/*
 * Declares CameraSetupActivity as this component's single injection target.
 */
package com.alnorel.android.screens.setup.setup_process;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface WifiSetupComponent {
    void inject(CameraSetupActivity cameraSetupActivity);
}
