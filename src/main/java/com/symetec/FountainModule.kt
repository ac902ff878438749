/*
 * Builds a FountainDevicePageViewModel for one device, passing both interactors, the device id and
 * the optional maintenance item type straight through in the same order.
 */
package com.symetec

object FountainModule {
    fun provideFountainInteractor(
        fountainInteractor: FountainMaintenanceUseCase,
        fountainNotificationInteractor: FountainNotificationInteractor,
        deviceId: Long,
        maintenanceItemType: MaintenanceItemType?,
    ): FountainDevicePageViewModel {
        return FountainDevicePageViewModel(
            fountainInteractor,
            fountainNotificationInteractor,
            deviceId,
            maintenanceItemType,
        )
    }
}
