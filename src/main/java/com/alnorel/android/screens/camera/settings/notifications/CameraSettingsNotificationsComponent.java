/*
 * Declares the @PerActivity entry point that fills a CameraSettingsNotificationsActivity's
 * dependencies.
 */
package com.alnorel.android.screens.camera.settings.notifications;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface CameraSettingsNotificationsComponent {
    void inject(CameraSettingsNotificationsActivity cameraSettingsNotificationsActivity);
}
