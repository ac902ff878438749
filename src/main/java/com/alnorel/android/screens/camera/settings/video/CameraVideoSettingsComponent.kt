/*
 * Dagger component for the video settings screen that injects the fragment and both view holders.
 * Its factory binds the fragment instance and a @CubeId-qualified Long into the graph. The module
 * can then hand the fragment out as its view interfaces, and anything requesting a @CubeId Long
 * receives the value given at creation.
 */
package com.alnorel.android.screens.camera.settings.video

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent
import com.alnorel.android.screens.profile.settings.ptt.CubeId
import dagger.BindsInstance
import dagger.Component

@PerActivity
@Component(
    dependencies = [
        AlnorelApplicationComponent::class,
        MappersComponent::class,
    ],
    modules = [
        CameraVideoSettingsModule::class,
    ]
)
interface CameraVideoSettingsComponent {
    fun inject(target: CameraVideoSettingsFragment)
    /**
     * The view holders are constructed by hand in CameraVideoSettingsModule, so calling these
     * methods on a holder instance fills its injectable members.
     */
    fun injectPetcViewHolder(petcViewHolder: CameraVideoSettingsPetcViewHolder)
    fun injectInfoViewHolder(infoViewHolder: CameraVideoSettingsInfoViewHolder)

    @Component.Factory
    interface Factory {
        // @BindsInstance puts these two arguments straight into the graph. The fragment passed
        // here is the same object later returned for ErrorHandlingView, IProgressView and
        // RetriableView.
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent,
            @BindsInstance fragment: CameraVideoSettingsFragment,
            @BindsInstance @CubeId cubeId: Long
        ): CameraVideoSettingsComponent
    }
}
