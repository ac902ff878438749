package com.symetec

/**
 * One location fix of the phone, as [LocationProvider] hands it out: [time] in epoch milliseconds,
 * [accuracy] in meters, [speed] in m/s, [bearing] in degrees.
 */
data class DeviceLocation(
    val time: Long,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val speed: Float,
    val speedAccuracy: Float,
    val bearing: Float,
    val bearingAccuracy: Float,
)
