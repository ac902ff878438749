package com.alnorel.android.setup.screens.tutorial.btqr

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity

import dagger.Component

/**
 * Activity-scoped component whose bindings come from AlnorelApplicationComponent. Its factory must
 * be given that component to build.
 */
@PerActivity
@Component(
        dependencies = arrayOf(
                AlnorelApplicationComponent::class
        )
)
interface SetupPermissionExplanationPageComponent
{
    fun inject(activity: SetupPermissionExplanationPageFragment)

    @Component.Factory
    interface Factory {
        fun create(
                coreComponent: AlnorelApplicationComponent
        ): SetupPermissionExplanationPageComponent
    }
}
