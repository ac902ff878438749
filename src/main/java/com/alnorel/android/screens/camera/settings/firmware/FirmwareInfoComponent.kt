/*
 * Activity-scoped component declaring nothing but an empty Factory interface.
 */
package com.alnorel.android.screens.camera.settings.firmware

import com.alnorel.android.di.PerActivity

@PerActivity
interface FirmwareInfoComponent {

    interface Factory
}
