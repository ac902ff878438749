/*
 * Dagger component for the device selector screen, scoped per activity. Its graph is built from
 * DeviceChooserModule plus objects exposed by the application and mapper components. Callers
 * create it through the factory and then inject the activity.
 */
package com.alnorel.android.screens.petservices.deviceselector.di

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent
import com.alnorel.android.screens.petservices.deviceselector.DeviceSelectorActivity
import dagger.Component

@PerActivity
@Component(
    modules = [DeviceChooserModule::class],
    dependencies = [AlnorelApplicationComponent::class, MappersComponent::class]
)
interface DeviceChooserComponent {

    fun inject(deviceSelectorActivity: DeviceSelectorActivity)

    @Component.Factory
    interface Factory {

        // Both parent components must be passed, because Dagger satisfies the module's provider
        // parameters from their provision methods.
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent,
        ): DeviceChooserComponent
    }

}
