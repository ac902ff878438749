package com.symetec

/**
 * One scheduled maintenance reminder as it is stored (JSON): the fountain, the reminder type name
 * and the ISO-8601 time of the last maintenance it counts from.
 */
data class ScheduledDevice(
    val deviceId: Long,
    val fountainName: String,
    val type: String,
    val lastMaintenance: String,
)
