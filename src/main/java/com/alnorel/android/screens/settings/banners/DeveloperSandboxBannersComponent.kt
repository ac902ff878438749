/*
 * Dagger component that builds the banner sandbox's dependencies from its module and from shared
 * core bindings, then injects them into the fragment.
 */
package com.alnorel.android.screens.settings.banners

import com.alnorel.android.core.CoreComponent
import com.alnorel.android.di.PerFragment

import dagger.Component

@PerFragment
@Component(
    modules = [
        DeveloperSandboxBannersModule::class
    ],
    dependencies = [
        CoreComponent::class
    ]
)
interface DeveloperSandboxBannersComponent {
    fun inject(target: DeveloperSandboxBannersFragment)

    @Component.Factory
    interface Factory {
        // Every call builds a separate graph, so PerFragment-scoped instances are shared only
        // within that one component.
        fun create(coreComponent: CoreComponent): DeveloperSandboxBannersComponent
    }
}
