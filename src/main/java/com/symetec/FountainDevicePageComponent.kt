package com.symetec

import com.alnorel.fountain.devicepage.ui.FountainDevicePageActivity

/**
 * Injects the fountain device page of one fountain, opened at an item or not.
 */
interface FountainDevicePageComponent {
    fun inject(activity: FountainDevicePageActivity)

    interface Factory {
        fun create(
            fountainComponent: FountainComponent,
            deviceId: Long,
            maintenanceItemType: MaintenanceItemType?,
        ): FountainDevicePageComponent
    }
}
