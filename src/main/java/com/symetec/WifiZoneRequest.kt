/*
 * Gson payload for a Wi-Fi zone, with each property serialized under a JSON key of the same name.
 */
package com.symetec

import com.google.gson.annotations.SerializedName

data class WifiZoneRequest(
    @SerializedName("detail")
    val detail: String,
    @SerializedName("lat")
    val lat: Long,
    @SerializedName("lng")
    val lng: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("macAddress")
    val macAddress: String
)
