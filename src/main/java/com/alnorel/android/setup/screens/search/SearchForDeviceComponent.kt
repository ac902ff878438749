package com.alnorel.android.setup.screens.search

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import dagger.Component

/**
 * Context and Gson used by SearchForDeviceModule are not provided there, so
 * AlnorelApplicationComponent must expose them.
 */
@PerActivity
@Component(
    dependencies = [AlnorelApplicationComponent::class],
    modules = [SearchForDeviceModule::class]
)
internal interface SearchForDeviceComponent {
    fun inject(activity: SearchForDeviceActivity)

    @Component.Factory
    interface Factory {
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent
        ): SearchForDeviceComponent
    }
}
