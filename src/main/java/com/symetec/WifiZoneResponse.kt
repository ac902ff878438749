package com.symetec
import com.google.gson.annotations.SerializedName

/**
 * Wi-Fi zone entry of a JSON response.
 */

data class WifiZoneResponse(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("deviceId") val deviceId: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("macAddress") val macAddress: String,
    @field:SerializedName("seq") val seq: Int,
    @field:SerializedName("lat") val lat: Long,
    @field:SerializedName("lng") val lng: Long,
    @field:SerializedName("detail") val detail: String
)
