/*
 * Builds the dependency graph for the firmware update screen. It depends on
 * TrackerDeviceComponent, takes the launch arguments as bound instances and offers inject for the
 * activity.
 */
package com.alnorel.tracker.update

import android.net.Uri
import com.symetec.TrackerDeviceComponent
import com.symetec.TrackerRepository
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides

@Component(
    dependencies = [TrackerDeviceComponent::class],
    modules = [FirmwareUpdateComponent.FirmwareUpdateModule::class]
)
interface FirmwareUpdateComponent {

    fun inject(activity: FirmwareUpdateActivity)

    @Component.Factory
    interface Factory {
        // imei and alnorelId are bound by bare String and Long type, so no other unqualified
        // String or Long can be bound in this graph.
        fun createComponent(
            trackerComponent: TrackerDeviceComponent,
            @BindsInstance imei: String,
            @BindsInstance alnorelId: Long,
            @BindsInstance firmwareUri: Uri,
        ): FirmwareUpdateComponent
    }

    @Module
    object FirmwareUpdateModule {

        /**
         * Unscoped, so each Provider.get() builds a new view model from the bound arguments and
         * the graph's TrackerRepository.
         */
        @Provides
        fun createViewModel(
            imei: String,
            alnorelId: Long,
            firmwareUri: Uri,
            firmwareUpdateRepository: TrackerRepository,
        ): FirmwareUpdateViewModel {
            return FirmwareUpdateViewModel(
                imei = imei,
                alnorelId = alnorelId,
                firmwareUri = firmwareUri,
                firmwareUpdateRepository = firmwareUpdateRepository,
            )
        }
    }
}
