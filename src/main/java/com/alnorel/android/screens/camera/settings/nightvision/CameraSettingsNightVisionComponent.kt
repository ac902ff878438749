/*
 * Dagger component that injects CameraSettingsNightVisionFragment, built through its factory from
 * the application and mappers components. It has only an empty module of its own, so the
 * fragment's dependencies come from the provision methods of those two components and from classes
 * with @Inject constructors.
 */
package com.alnorel.android.screens.camera.settings.nightvision

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent
import dagger.Component

@PerActivity
@Component(
    dependencies = [
        AlnorelApplicationComponent::class,
        MappersComponent::class
    ],
    modules = [
        CameraSettingsNightVisionModule::class,
    ]
)
interface CameraSettingsNightVisionComponent {
    fun inject(target: CameraSettingsNightVisionFragment)

    @Component.Factory
    interface Factory {
        // Both dependency components are required, and Dagger's generated factory checks each
        // argument for null.
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent
        ): CameraSettingsNightVisionComponent
    }
}
