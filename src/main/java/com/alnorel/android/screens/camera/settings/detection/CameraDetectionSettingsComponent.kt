/*
 * Activity-scoped dependency component that injects the detection settings activity; its Factory
 * builds it only from both the application component and the PetcUtilityComponent together.
 */
package com.alnorel.android.screens.camera.settings.detection

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.petc.api.di.PetcUtilityComponent

@PerActivity
interface CameraDetectionSettingsComponent {

    fun inject(activity: CameraDetectionSettingsActivity)

    interface Factory {
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            petcUtilityComponent: PetcUtilityComponent,
        ): CameraDetectionSettingsComponent
    }
}
