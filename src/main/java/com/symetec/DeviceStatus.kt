package com.symetec

import java.time.Duration
import java.time.ZonedDateTime

/**
 * The switchable states of a tracker and the walk it runs: [walkModeId] and [walkModeStartTime]
 * are both set while a walk is in progress; the battery, LTE signal and Wi-Fi zone are as last
 * reported.
 */
data class DeviceStatus(
    val walkModeState: WalkModeState,
    val powerState: PowerState,
    val liveState: LiveLocationDuration,
    val walkModeId: Int?,
    val walkModeStartTime: ZonedDateTime?,
    val lostModeDuration: Duration?,
    val measurementUnit: MeasurementUnit,
    val batteryLevel: Int,
    val isCharging: Boolean,
    val lteSignal: Int?,
    val isInWifiZone: Boolean,
    val wifiZoneName: String?,
    val lostModeStartTime: ZonedDateTime?,
)
