/*
 * Dagger component for AutoShootSettingsActivity: it draws shared objects from CoreComponent and
 * MappersComponent and adds the bindings of AutoShootSettingsModule. It keeps one instance of each
 * activity-scoped binding per component instance.
 */
package com.alnorel.android.screens.camera.settings.autoshoot

import com.alnorel.android.core.CoreComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent
import dagger.Component

@PerActivity
@Component(
    dependencies = [CoreComponent::class, MappersComponent::class],
    modules = [AutoShootSettingsModule::class]
)
interface AutoShootSettingsComponent {

    fun inject(activity: AutoShootSettingsActivity)

    @Component.Factory
    interface Factory {
        fun create(
            coreComponent: CoreComponent,
            mappersComponent: MappersComponent
        ): AutoShootSettingsComponent
    }
}
