/*
 * Activity-scoped Dagger component that adds SetupDeviceSelectionModule to the application
 * component's bindings. Its factory binds the caller's SetupInfo so the module can hand it to the
 * view model. Calling inject fills the activity's injected fields.
 */
package com.alnorel.android.setup.screens.selection

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo
import dagger.BindsInstance
import dagger.Component

@PerActivity
@Component(
    modules = [
        SetupDeviceSelectionModule::class,
    ],
    dependencies = [
        AlnorelApplicationComponent::class,
    ],
)
internal interface SetupDeviceSelectionComponent {

    @Component.Factory
    interface Factory {
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            @BindsInstance setupInfo: SetupInfo,
        ): SetupDeviceSelectionComponent
    }

    fun inject(activity: SetupDeviceSelectionActivity)
}
