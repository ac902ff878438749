/*
 * Bundles a device's zone index, MAC address as text and bytes, map position, name and address.
 */
package com.symetec

import com.google.android.gms.maps.model.LatLng

data class AddZoneParameters(
    val deviceId: String,
    val zoneIndex: Int,
    val macAddress: String,
    val macAddressData: ByteArray,
    val location: LatLng,
    val name: String,
    val address: String
)
