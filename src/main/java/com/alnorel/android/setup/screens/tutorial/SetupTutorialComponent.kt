package com.alnorel.android.setup.screens.tutorial

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity

import dagger.Component

/**
 * Activity-scoped component whose bindings come from AlnorelApplicationComponent, which the
 * factory must be given.
 */
@PerActivity
@Component(
        dependencies = arrayOf(
                AlnorelApplicationComponent::class
        )
)
interface SetupTutorialComponent {

    fun inject(activity: SetupTutorialActivity)

    @Component.Factory
    interface Factory {
        fun create(
                coreComponent: AlnorelApplicationComponent
        ): SetupTutorialComponent
    }
}
