package com.symetec

import com.google.android.gms.maps.model.LatLng

/**
 * A wi-fi zone as the settings server keeps it; index is the zone slot on the tracker.
 */
data class WifiZoneInfo(
    val id: Long,
    val index: Int,
    val name: String,
    val description: String,
    val location: LatLng,
    val macAddress: String,
    val macAddressData: ByteArray,
)

/**
 * The server sends coordinates as millionths of a degree (see LatLng.toLatLng) and the MAC as
 * hex text, with or without separators.
 */
fun WifiZoneResponse.toWifiZoneInfo(): WifiZoneInfo = WifiZoneInfo(
    id = id,
    index = seq,
    name = name,
    description = detail,
    location = LatLng(lat / 1_000_000.0, lng / 1_000_000.0),
    macAddress = macAddress,
    macAddressData = HexCodec.fromHexString(macAddress.filter { it.isLetterOrDigit() }),
)
