/*
 * An activity-scoped injector for the general camera settings screen. Its factory takes the
 * application and mappers components, the fragment and a cube id, and it injects the fragment and
 * both view holders.
 */
package com.alnorel.android.screens.camera.settings.general

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent
import com.alnorel.android.screens.profile.settings.ptt.CubeId

@PerActivity
interface CameraSettingsGeneralComponent {

    interface Factory {
        fun create(
            alnorelComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent,
            fragment: CameraSettingsGeneralFragment,
            @CubeId cubeId: Long,
        ): CameraSettingsGeneralComponent
    }

    fun injectFragment(fragment: CameraSettingsGeneralFragment)

    fun injectPetcViewHolder(viewHolder: CameraSettingsGeneralPetcViewHolder)

    fun injectInfoViewHolder(viewHolder: CameraSettingsGeneralInfoViewHolder)
}
