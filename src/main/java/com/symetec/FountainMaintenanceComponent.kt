/*
 * Declares the component that injects FountainMaintenanceFragment; its Factory builds one from the
 * parent FountainComponent and the state of the item to show.
 */
package com.symetec

import com.alnorel.fountain.maintenance.ui.FountainMaintenanceStateUiModel

/**
 * Injects the maintenance screen of one fountain item.
 */
interface FountainMaintenanceComponent {
    fun inject(fragment: FountainMaintenanceFragment)

    interface Factory {
        fun create(
            fountainComponent: FountainComponent,
            maintenanceState: FountainMaintenanceStateUiModel,
        ): FountainMaintenanceComponent
    }
}
