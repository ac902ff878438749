/*
 * Dagger component that builds one setup object graph per activity from the application and mapper
 * components plus the setup, steps, error-handler and firmware-update modules. It then fills the
 * injected fields of the Play, Play2, Bites and Bites2 setup activities. Instances come only from
 * the factory, which needs both parent components and the connection type.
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
interface BTSetupComponent {

    /**
     * Each method injects exactly one activity class, so another activity needs its own method
     * here.
     */
    fun injectPlaySetupActivity(activity: PlaySetupActivity)
    fun injectPlay2SetupActivity(activity: Play2SetupActivity)
    fun injectBites2SetupActivity(activity: Bites2SetupActivity)
    fun injectBitesSetupActivity(activity: BitesSetupActivity)

    @Component.Factory
    interface Factory {
        // The connection type is bound as an instance, so handlers and modules can receive
        // AlnorelConnectionType without a provider.
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent,
            @BindsInstance alnorelConnectionType: AlnorelConnectionType
        ): BTSetupComponent
    }
}
