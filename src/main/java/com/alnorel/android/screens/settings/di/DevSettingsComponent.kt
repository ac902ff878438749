/*
 * Builds the dev settings graph from CoreComponent's exported bindings plus DevSettingModule, and
 * injects it into DevSettingsFragment.
 */
package com.alnorel.android.screens.settings.di

import com.alnorel.android.core.CoreComponent
import com.alnorel.android.di.PerFragment
import com.alnorel.android.screens.settings.DevSettingsFragment
import dagger.Component

@PerFragment
@Component(dependencies = [CoreComponent::class], modules = [DevSettingModule::class])
internal interface DevSettingsComponent {
    fun inject(devSettingsFragment: DevSettingsFragment)

    @Component.Factory
    interface Factory {
        // Each call makes a new graph, so PerFragment instances live only as long as the returned
        // component.
        fun create(coreComponent: CoreComponent): DevSettingsComponent
    }
}
