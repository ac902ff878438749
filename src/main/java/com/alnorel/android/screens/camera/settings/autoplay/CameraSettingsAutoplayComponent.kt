/*
 * Declares the activity-scoped injection point for CameraSettingsAutoplayFragment and a factory
 * that builds it from the application component and the mappers component.
 */
package com.alnorel.android.screens.camera.settings.autoplay

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent

@PerActivity
interface CameraSettingsAutoplayComponent {

    fun inject(fragment: CameraSettingsAutoplayFragment)

    interface Factory {

        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent
        ): CameraSettingsAutoplayComponent
    }
}
