/*
 * Attaches WifiZoneFragment2 instances; Factory builds a host from a tracker component and imei.
 */
package com.symetec

interface FragmentHost {
    fun attach(fragment: WifiZoneFragment2)
    fun interface Factory {
        fun createFragment(trackerComponent: TrackerDeviceComponent, imei: String) : FragmentHost
    }
}
