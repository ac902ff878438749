/*
 * Declares the per-fragment scoped component that injects the care events settings fragment, built
 * through its factory from the application component.
 */
package com.alnorel.android.screens.camera.settings.detection.careevents

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerFragment

@PerFragment
interface CameraDetectionSettingsCareEventsComponent {

    fun inject(fragment: CameraDetectionSettingsCareEventsFragment)

    interface Factory {
        fun create(
            appComponent: AlnorelApplicationComponent,
        ): CameraDetectionSettingsCareEventsComponent
    }
}
