/*
 * An activity-scoped injector for the edit-info fragment. It is created from the application and
 * mappers components alone and injects only that fragment.
 */
package com.alnorel.android.screens.camera.settings.info

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent

@PerActivity
interface CameraSettingsEditInfoComponent {

    interface Factory {
        fun create(
            alnorelComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent
        ): CameraSettingsEditInfoComponent
    }

    fun inject(fragment: CameraSettingsEditInfoFragment)

}
