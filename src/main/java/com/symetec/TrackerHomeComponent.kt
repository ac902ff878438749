package com.symetec

/**
 * The map tab's graph, built from the tracker device graph ([DaggerTrackerHomeComponent]).
 */
interface TrackerHomeComponent {
    fun inject(fragment: TrackerHomeFragment)

    interface Factory {
        fun create(trackerComponent: TrackerDeviceComponent): TrackerHomeComponent
    }
}
