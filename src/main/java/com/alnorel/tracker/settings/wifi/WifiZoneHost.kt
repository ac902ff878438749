/*
 * Navigation contract the Wi-Fi zone screens call on their activity: toolbar updates, ending the
 * flow, moving to the networks or pin-location screens, and reporting a pinned location.
 */
package com.alnorel.tracker.settings.wifi

import androidx.annotation.StringRes
import com.google.android.gms.maps.model.LatLng

interface WifiZoneHost {

    fun updateToolbar(@StringRes resId: Int?, hasBackAction: Boolean)

    fun finishFlow(resultCode: Int = 0)

    fun openNetworks(zoneIndex: Int)

    fun openPinLocation(
        macAddress: String,
        macAddressData: ByteArray,
        isFromSetup: Boolean,
    )

    fun onLocationPinned(
        location: LatLng,
        address: String,
        name: String,
        zoneId: Long,
        zoneIndex: Int,
        macAddress: String,
        macAddressData: ByteArray
    )
}
