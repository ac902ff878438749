/*
 * Declares an injector that hands dependencies to VirtualFenceManagementActivity, and a factory
 * that builds one from a tracker component, device id, an optional fence config and a measurement
 * unit.
 */
package com.alnorel.tracker.settings.fence.management

import com.symetec.MeasurementUnit
import com.symetec.TrackerDeviceComponent

internal interface FenceManagementView {

    fun inject(activity: VirtualFenceManagementActivity)

    interface Factory {
        fun create(
            trackerComponent: TrackerDeviceComponent,
            deviceId: String,
            virtualFenceConfig: VirtualFenceConfig?,
            measurementUnit: MeasurementUnit
        ): FenceManagementView
    }
}
