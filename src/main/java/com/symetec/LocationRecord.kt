package com.symetec

/**
 * A tracker location to upload: the phone's fix next to the tracker, with the tracker's signal
 * strength [rssi]; [time] in epoch milliseconds, [accuracy] in meters.
 */
data class LocationRecord(
    val time: Long,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val rssi: Int,
) {
    /** The upload frame: micro-degrees, Unix seconds, whole meters. */
    fun toFrameState(): FrameState = FrameState(
        lat = (latitude * 1_000_000).toLong(),
        lng = (longitude * 1_000_000).toLong(),
        time = time / 1000,
        accuracy = accuracy.toInt(),
    )

    companion object {
        fun create(location: DeviceLocation, rssi: Int): LocationRecord = LocationRecord(
            time = location.time,
            latitude = location.latitude,
            longitude = location.longitude,
            accuracy = location.accuracy,
            rssi = rssi,
        )
    }
}
