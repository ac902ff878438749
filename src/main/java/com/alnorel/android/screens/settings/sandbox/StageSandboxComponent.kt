package com.alnorel.android.screens.settings.sandbox

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerFragment
import dagger.Component

/**
 * Inputs of StageSandboxModule other than its own GeofencesRepository must be exposed by
 * AlnorelApplicationComponent.
 */
@PerFragment
@Component(
    dependencies = [AlnorelApplicationComponent::class],
    modules = [StageSandboxModule::class]
)
internal interface StageSandboxComponent {
    fun inject(fragment: StageSandboxFragment)

    @Component.Factory
    interface Factory {

        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent
        ): StageSandboxComponent
    }
}
