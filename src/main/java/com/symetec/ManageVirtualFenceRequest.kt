package com.symetec

import com.google.gson.annotations.SerializedName

/**
 * Body of both fence create and edit. lat and lng are micro-degrees; type 0 is a safe zone, 1 a
 * no-go zone; radius in meters.
 */
data class ManageVirtualFenceRequest(
    @SerializedName("lat")
    val lat: Long,
    @SerializedName("lng")
    val lng: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("address")
    val address: String?,
    @SerializedName("type")
    val type: Int,
    @SerializedName("radius")
    val radius: Int,
)
