/*
 * Dagger component that injects CameraSettingsVersionFragment, built through its factory from the
 * application and mappers components. Its module is empty, so what the fragment receives comes
 * from those components or from classes with @Inject constructors.
 */
package com.alnorel.android.screens.camera.settings.version

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent
import dagger.Component

@PerActivity
@Component(
    dependencies = [
        AlnorelApplicationComponent::class,
        MappersComponent::class,
    ],
    modules = [
        CameraSettingsVersionModule::class,
    ]
)
interface CameraSettingsVersionComponent {
    fun inject(target: CameraSettingsVersionFragment)

    @Component.Factory
    interface Factory {
        // Both dependency components are required, and Dagger's generated factory checks each
        // argument for null.
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent,
        ): CameraSettingsVersionComponent
    }
}
