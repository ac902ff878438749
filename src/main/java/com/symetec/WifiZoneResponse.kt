package com.symetec

/**
 * Wi-Fi zone entry of a JSON response.
 */

data class WifiZoneResponse(
    @field:JsonField("id") val id: Long,
    @field:JsonField("deviceId") val deviceId: String,
    @field:JsonField("name") val name: String,
    @field:JsonField("macAddress") val macAddress: String,
    @field:JsonField("seq") val seq: Int,
    @field:JsonField("lat") val lat: Long,
    @field:JsonField("lng") val lng: Long,
    @field:JsonField("detail") val detail: String
)
