/*
 * Activity-scoped dependency component that injects the calibration fragment; its Factory builds
 * it only from both the application component and the mappers component together.
 */
package com.alnorel.android.screens.camera.settings.calibration

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent

@PerActivity
interface CameraSettingsCalibrationComponent {

    fun inject(fragment: CameraSettingsCalibrationFragment)

    interface Factory {
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent,
        ): CameraSettingsCalibrationComponent
    }
}
