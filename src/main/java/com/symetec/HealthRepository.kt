package com.symetec

import java.time.LocalDate

/**
 * The tracker's activity figures, read from the activity service for the tracker [key] (its IMEI).
 */
interface HealthRepository {

    /** The per-slot statistics of the [period] starting on [date], distances in [unit]. */
    suspend fun getHealthStats(
        key: String,
        date: LocalDate,
        period: ActivityPeriod,
        unit: MeasurementUnit,
    ): Result<HealthStats>

    /** The totals of the [activityPeriod] starting on [date], distance in [unit]. */
    suspend fun getPeriodTotal(
        key: String,
        date: LocalDate,
        activityPeriod: ActivityPeriod,
        unit: MeasurementUnit,
    ): Result<PeriodTotal>

    /** The goal progress in percent for each day of the week starting on [date]. */
    suspend fun getDailyProgress(key: String, date: LocalDate): Result<Map<LocalDate, Int>>
}
