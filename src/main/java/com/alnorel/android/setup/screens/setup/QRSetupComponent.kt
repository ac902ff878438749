/*
 * Per-activity Dagger component with the same parent components and modules as the other setup
 * components, used to inject the Cam, Cam360, Play2Lite and Bites3 setup activities.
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
interface QRSetupComponent {
    /**
     * An activity that calls DaggerQRSetupComponent needs a matching inject method here.
     */
    fun injectCamSetupActivity(activity: CamSetupActivity)
    fun injectCam360SetupActivity(activity: Cam360SetupActivity)
    fun injectPlay2LiteSetupActivity(activity: Play2LiteSetupActivity)
    fun injectBites3SetupActivity(activity: Bites3SetupActivity)

    @Component.Factory
    interface Factory {
        // Each call yields a separate graph, so per-activity scoped objects are not shared between
        // activities.
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent,
            @BindsInstance alnorelConnectionType: AlnorelConnectionType
        ): QRSetupComponent
    }
}
