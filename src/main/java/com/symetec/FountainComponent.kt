/*
 * Dependency-injection component for the fountain feature, created from parent dependencies
 * through its builder; it injects FountainFeature and exposes maintenance and notification
 * objects.
 */
package com.symetec

interface FountainComponent : FountainDeviceParentDependencies {

    val maintenanceUseCase: FountainMaintenanceUseCase

    fun inject(fountainAlnorelDevice: FountainFeature)

    val fountainNotificationInteractor: FountainNotificationInteractor

    interface FountainComponentBuilder {
        fun create(fountainDeviceParentDependencies: FountainDeviceParentDependencies): FountainComponent
    }
}
