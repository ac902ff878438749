package com.alnorel.android.setup.screens.tutorial.wifi.connection

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity

import dagger.Component

/**
 * Context and Gson are not provided by the module, so they must come from
 * AlnorelApplicationComponent.
 */
@PerActivity
@Component(
    modules = [ConnectionTutorialPageModule::class],
    dependencies = [AlnorelApplicationComponent::class])
interface ConnectionTutorialPageComponent {

    fun inject(fragment: ConnectionWifiTutorialPageFragment)

    @Component.Factory
    interface Factory {
        fun create(alnorelApplicationComponent: AlnorelApplicationComponent): ConnectionTutorialPageComponent
    }
}
