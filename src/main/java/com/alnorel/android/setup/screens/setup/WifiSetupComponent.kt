/*
 * Per-activity Dagger component with the same parent components and modules as BTSetupComponent
 * and QRSetupComponent, but it injects only CameraSetupActivity.
 */
package com.alnorel.android.setup.screens.setup

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType
import dagger.BindsInstance
import dagger.Component

@PerActivity
@Component(
    dependencies = [
        AlnorelApplicationComponent::class,
        MappersComponent::class,
    ],
    modules = [
        SetupModule::class,
        SetupStepsModule::class,
        SetupErrorHandlersModule::class,
        SetupFirmwareUpdatesModule::class
    ]
)
interface WifiSetupComponent {
    fun injectCameraSetupActivity(activity: CameraSetupActivity)

    @Component.Factory
    interface Factory {
        // The connection type passed here is bound into the graph and reaches the step error
        // handlers that take it.
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent,
            @BindsInstance alnorelConnectionType: AlnorelConnectionType
        ): WifiSetupComponent
    }
}
