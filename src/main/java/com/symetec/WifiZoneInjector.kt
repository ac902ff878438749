package com.symetec

/**
 * Injects the wi-fi zone list and networks screens of one tracker, keyed by the imei.
 */
interface WifiZoneInjector {
    fun inject(fragment: WifiZoneFragment)

    fun inject(fragment: WifiZoneFragment2)

    interface Factory {
        fun create(trackerComponent: TrackerDeviceComponent, imei: String): WifiZoneInjector
    }
}
