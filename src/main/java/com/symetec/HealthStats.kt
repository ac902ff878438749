package com.symetec

import java.time.ZonedDateTime

/**
 * The activity of one period from [startTime] to [endTime]: totals (for a week or month, the
 * average of the active days) and the per-slot chart values, each paired with its slot's start.
 */
data class HealthStats(
    val startTime: ZonedDateTime,
    val endTime: ZonedDateTime,
    val activityPeriod: ActivityPeriod,
    val totalSteps: Int,
    val stepsData: List<Pair<ZonedDateTime, Float>>,
    val totalDistance: Double,
    val distanceData: List<Pair<ZonedDateTime, Float>>,
    val totalFloorsCleared: Int,
    val climbData: List<Pair<ZonedDateTime, Float>>,
)
