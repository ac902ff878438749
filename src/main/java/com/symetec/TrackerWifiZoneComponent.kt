package com.symetec

import com.alnorel.tracker.settings.wifi.WifiZoneConfig

/**
 * Injects the wi-fi zone pin location screen for the zone its config names.
 */
interface TrackerWifiZoneComponent {
    fun inject(fragment: WifiZonePickerFragment)

    interface Builder {
        fun build(trackerComponent: TrackerDeviceComponent, config: WifiZoneConfig.PinLocation): TrackerWifiZoneComponent
    }
}
