/*
 * Dependency graph for the walks list screen: the factory builds it from a tracker component, an
 * imei and a measurement unit, and attachTo injects the activity.
 */
package com.alnorel.tracker.walk.list

import com.symetec.MeasurementUnit
import com.symetec.TrackerDeviceComponent

interface WalksListComponent {

    fun attachTo(activity: WalksListActivity)

    interface WalksListComponentFactory {
        fun build(
            trackerComponent: TrackerDeviceComponent,
            imei: String,
            measurementUnit: MeasurementUnit,
        ): WalksListComponent
    }
}
