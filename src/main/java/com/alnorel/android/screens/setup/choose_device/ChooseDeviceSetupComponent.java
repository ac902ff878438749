/*
 * Activity-scoped injector for ChooseDeviceSetupActivity's presenter field.
 */
package com.alnorel.android.screens.setup.choose_device;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface ChooseDeviceSetupComponent {
    void inject(ChooseDeviceSetupActivity chooseDeviceSetupActivity);
}
