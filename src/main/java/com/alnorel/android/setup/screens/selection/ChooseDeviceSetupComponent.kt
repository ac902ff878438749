/*
 * Marks the device-selection component as activity-scoped and declares its Factory.
 */
package com.alnorel.android.setup.screens.selection

import com.alnorel.android.di.PerActivity

@PerActivity
interface ChooseDeviceSetupComponent {
    interface Factory
}
