/*
 * An activity-scoped injector for the main camera settings screen. Its factory binds the
 * application and mappers components plus the fragment, and it injects the fragment and its two
 * view holders.
 */
package com.alnorel.android.screens.camera.settings.main

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent

@PerActivity
interface CameraSettingsMainComponent {

    interface Factory {
        fun create(
            alnorelComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent,
            fragment: CameraSettingsMainFragment
        ): CameraSettingsMainComponent
    }

    fun injectPetcViewHolder(viewHolder: CameraSettingsMainPetcViewHolder)

    fun injectInfoViewHolder(viewHolder: CameraSettingsMainInfoViewHolder)

    fun injectFragment(fragment: CameraSettingsMainFragment)
}
