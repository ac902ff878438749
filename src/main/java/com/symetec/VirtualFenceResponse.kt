package com.symetec
import com.google.gson.annotations.SerializedName

/**
 * Keys passed to @SerializedName come from the companion constants, not the property names. NAME_DEVICE_IMEI
 * holds "deviceId", so a constant's name and its key differ.
 */
data class VirtualFenceResponse(
    @SerializedName(NAME_ID)
    val id: Long,
    @SerializedName(NAME_DEVICE_IMEI)
    val deviceId: String,
    @SerializedName(NAME_DEVICE_NAME)
    val name: String,
    @SerializedName(NAME_SEQ)
    val seq: Int,
    @SerializedName(NAME_TYPE)
    val type: Int,
    @SerializedName(NAME_LATITUDE)
    val lat: Long,
    @SerializedName(NAME_LONGITUDE)
    val lng: Long,
    @SerializedName(NAME_RADIUS)
    val radius: Double,
    @SerializedName(NAME_DETAIL)
    val detail: String?
) {
    companion object {
        private const val NAME_ID = "id"
        private const val NAME_DEVICE_IMEI = "deviceId"
        private const val NAME_DEVICE_NAME = "name"
        private const val NAME_SEQ = "seq"
        private const val NAME_TYPE = "type"
        private const val NAME_LATITUDE = "lat"
        private const val NAME_LONGITUDE = "lng"
        private const val NAME_RADIUS = "radius"
        private const val NAME_DETAIL = "detail"
    }
}
