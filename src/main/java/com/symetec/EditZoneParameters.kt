/*
 * Immutable value grouping device and zone ids, MAC address, LatLng location, name and address.
 */
package com.symetec

import com.google.android.gms.maps.model.LatLng

data class EditZoneParameters(
    val deviceId: String,
    val zoneId: Long,
    val macAddress: String,
    val location: LatLng,
    val name: String,
    val address: String
)
