/*
 * Builds the fountain device page's view model from a fountain component, a device id and an
 * optional maintenance item type, and hands the activity a provider for it instead of a built
 * instance. The factory is the only way to get a component, since the constructor is private.
 */
package com.symetec

import com.alnorel.fountain.devicepage.ui.FountainDevicePageActivity
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Supplies the fountain device page with its view model, built by [FountainModule] from the
 * fountain component's use case and reminders.
 */
class DaggerFountainDevicePageComponent private constructor(
    private val fountainComponent: FountainComponent,
    private val deviceId: Long,
    private val maintenanceItemType: MaintenanceItemType?,
) : FountainDevicePageComponent {

    /**
     * Not cached: each get() calls provideFountainInteractor again and reads the fountain
     * component's use case and notification interactor at that moment.
     */
    private val viewModelProvider: Provider<FountainDevicePageViewModel> = Provider {
        FountainModule.provideFountainInteractor(
            fountainComponent.maintenanceUseCase,
            fountainComponent.fountainNotificationInteractor,
            deviceId,
            maintenanceItemType,
        )
    }

    /**
     * The activity receives the provider itself, so it decides when, and how often, a view model
     * is built.
     */
    override fun inject(activity: FountainDevicePageActivity) {
        activity.viewModelProvider = viewModelProvider
    }

    private class Factory : FountainDevicePageComponent.Factory {
        /**
         * Only the fountain component is null-checked; a null item type is passed on as it is.
         */
        override fun create(
            fountainComponent: FountainComponent,
            deviceId: Long,
            maintenanceItemType: MaintenanceItemType?,
        ): FountainDevicePageComponent =
            DaggerFountainDevicePageComponent(Preconditions.checkNotNull(fountainComponent), deviceId, maintenanceItemType)
    }

    companion object {
        @JvmStatic
        fun factory(): FountainDevicePageComponent.Factory = Factory()
    }
}
