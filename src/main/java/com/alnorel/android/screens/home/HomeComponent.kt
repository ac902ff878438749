/*
 * Dagger component that injects HomeFragment; its factory takes the application component as its
 * only argument, and each create call yields a new component with its own set of per-activity
 * instances.
 */
package com.alnorel.android.screens.home

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import dagger.Component

/**
 * Activity-scoped; besides HomeModule, it can only use the bindings AlnorelApplicationComponent
 * exposes.
 */
@PerActivity
@Component(
    dependencies = [AlnorelApplicationComponent::class],
    modules = [
        HomeModule::class
    ]
)
interface HomeComponent {
    fun inject(fragment: HomeFragment)

    @Component.Factory
    interface Factory {
        fun create(alnorelApplicationComponent: AlnorelApplicationComponent): HomeComponent
    }
}
