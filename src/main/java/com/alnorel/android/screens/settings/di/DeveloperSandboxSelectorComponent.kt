package com.alnorel.android.screens.settings.di

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerFragment
import com.alnorel.android.screens.settings.selector.DeveloperSandboxSelectorFragment
import dagger.Component

/**
 * Has no module, so everything injected into the selector, such as AlnorelDeeplinkHandler, must be
 * exposed by AlnorelApplicationComponent.
 */
@PerFragment
@Component(dependencies = [AlnorelApplicationComponent::class])
internal interface DeveloperSandboxSelectorComponent {
    fun inject(developerSandboxSelectorFragment: DeveloperSandboxSelectorFragment)

    @Component.Factory
    interface Factory {
        fun create(alnorelApplicationComponent: AlnorelApplicationComponent): DeveloperSandboxSelectorComponent
    }
}
