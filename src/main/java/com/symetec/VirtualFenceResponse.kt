package com.symetec

/**
 * Keys passed to p69 come from the companion constants, not the property names. NAME_DEVICE_IMEI
 * holds "deviceId", so a constant's name and its key differ.
 */
data class VirtualFenceResponse(
    @p69(NAME_ID)
    val id: Long,
    @p69(NAME_DEVICE_IMEI)
    val deviceId: String,
    @p69(NAME_DEVICE_NAME)
    val name: String,
    @p69(NAME_SEQ)
    val seq: Int,
    @p69(NAME_TYPE)
    val type: Int,
    @p69(NAME_LATITUDE)
    val lat: Long,
    @p69(NAME_LONGITUDE)
    val lng: Long,
    @p69(NAME_RADIUS)
    val radius: Double,
    @p69(NAME_DETAIL)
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
