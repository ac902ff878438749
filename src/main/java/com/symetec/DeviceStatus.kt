package com.symetec

import java.time.Duration
import java.time.ZonedDateTime

/**
 * The switchable states of a tracker and the walk it runs: [walkModeId] and [walkModeStartTime]
 * are both set while a walk is in progress.
 */
data class DeviceStatus(
    val walkModeState: WalkModeState,
    val powerState: PowerState,
    val liveState: LiveLocationDuration,
    val walkModeId: Int?,
    val walkModeStartTime: ZonedDateTime?,
    val lostModeDuration: Duration?,
    val measurementUnit: MeasurementUnit,
)
