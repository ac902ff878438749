package com.alnorel.android.setup.screens.tutorial.btqr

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
interface NewTutorialPageComponent {

    fun inject(activity: NewTutorialPageFragment)

    @Component.Factory
    interface Factory {
        fun create(
                coreComponent: AlnorelApplicationComponent
        ): NewTutorialPageComponent
    }
}
