package com.symetec

import java.time.ZonedDateTime

/**
 * The activity of one period from [startTime] to [endTime]: totals (for a week or month, the
 * average of the active days) and the per-slot chart values, each paired with its slot's start.
 * The activity service's details carry no active-time or calorie series, so those stay at none.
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
    val totalMinutes: Int = 0,
    val timeEntries: List<Pair<ZonedDateTime, Float>> = emptyList(),
    val calories: Int = 0,
    val calorieEntries: List<Pair<ZonedDateTime, Float>> = emptyList(),
)
