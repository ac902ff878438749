/*
 * Fetches activity data for a local date and an ActivityPeriod and turns it into domain results.
 * Each public method builds a window of epoch seconds from midnight in the system default zone,
 * calls ActivityService inside safeApiCall, logs any failure under TAG and maps the successful
 * Result. getHealthStats passes the response to buildHealthStats, which places each value on an
 * hour or day x position and computes one headline figure per metric. getPeriodTotal reduces
 * totals to NoData or Data, and getDailyProgress turns its response into percentages keyed by
 * local date.
 */
package com.symetec

import com.alnorel.tracker.data.api.service.ActivityService
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.chrono.IsoChronology
import java.time.temporal.TemporalAdjusters

/**
 * Default implementation of [HealthRepository]
 */
class DefaultHealthStatsRepository(
    private val activityService: ActivityService,
    private val measurementValuesConverter: MeasurementValuesConverter,
) : HealthRepository {

    /**
     * Fetch health statistics for provided [date] and [period].
     *
     * @param key Key passed to the activity service.
     * @param date Local date for health stats.
     * @param period Requested period for which health stats should be retrieved.
     * @param unit Distance measurement units.
     *
     * @return [HealthStats] with health statistics.
     */
    override suspend fun getHealthStats(
        key: String,
        date: LocalDate,
        period: ActivityPeriod,
        unit: MeasurementUnit,
    ): Result<HealthStats> {
        // The window starts at local midnight of date and ends inclusively at LocalTime.MAX, so
        // the query covers every second of its last day.
        val from = date.atStartOfDay(ZoneId.systemDefault())
        val to = when (period) {
            ActivityPeriod.DAY -> from.with(LocalTime.MAX)
            ActivityPeriod.WEEK -> from.plusDays(6).with(LocalTime.MAX)
            // MONTH runs from date itself, not from the first of the month, to the month's last
            // day. For a date on the 10th of a 30-day month, that is 21 days.
            ActivityPeriod.MONTH -> from.with(TemporalAdjusters.lastDayOfMonth()).with(LocalTime.MAX)
        }
        // A failed call comes back as a failed Result, and onFailure only logs it, so callers
        // receive the failure unchanged.
        val healthStatsResult = safeApiCall {
            activityService.getDetails(key, from.toEpochSecond(), to.toEpochSecond())
        }
        healthStatsResult.onFailure {
            PlottLogger.instance.errorLazy(TAG, it) { period.healthStatsErrorMessage() }
        }
        return healthStatsResult.map {
            // This is the same midnight start as from, and it becomes startTime and the first x
            // value.
            val healthStatsRequestedDate = date.atStartOfDay(ZoneId.systemDefault())
            buildHealthStats(
                details = it,
                requestedDate = healthStatsRequestedDate,
                activityPeriod = period,
                unit = unit,
            )
        }
    }

    override suspend fun getPeriodTotal(
        key: String,
        date: LocalDate,
        activityPeriod: ActivityPeriod,
        unit: MeasurementUnit,
    ): Result<PeriodTotal> {
        val from = date.atStartOfDay(ZoneId.systemDefault())
        val to = when (activityPeriod) {
            ActivityPeriod.DAY -> from.with(LocalTime.MAX)
            ActivityPeriod.WEEK -> from.plusDays(6).with(LocalTime.MAX)
            ActivityPeriod.MONTH -> from.with(TemporalAdjusters.lastDayOfMonth()).with(LocalTime.MAX)
        }

        val result = safeApiCall {
            activityService.getTotal(key, from.toEpochSecond(), to.toEpochSecond())
        }

        result.onFailure {
            PlottLogger.instance.errorLazy(TAG, it) { periodTotalErrorMessage() }
        }

        // The response is reported as NoData only when steps, distance, floors and calories are all
        // zero.
        return result.map { response ->
            val isEmpty = response.steps == 0 &&
                response.distance == 0L &&
                response.floors == 0 &&
                response.calories == 0L

            // The response counts as empty only when all four fields are zero. A response with
            // some zero fields still yields Data.
            if (isEmpty) {
                PeriodTotal.NoData
            } else {
                // Zero steps become null in Data, while zero distance, floors or calories pass
                // through as zero.
                val steps = response.steps.takeIf { it > 0 }

                // The converted raw distance is treated as metric and goes through
                // metricToImperial only for IMPERIAL.
                val distanceMeters = convertRawDistance(response.distance)
                val distance = when (unit) {
                    MeasurementUnit.METRIC -> distanceMeters
                    MeasurementUnit.IMPERIAL -> measurementValuesConverter.metricToImperial(distanceMeters)
                }

                val floors = response.floors
                // kotlin.math.round rounds ties to the even neighbour, so 2.5 becomes 2 and 3.5
                // becomes 4.
                val calories = kotlin.math.round(convertRawValue(response.calories)).toInt()

                PeriodTotal.Data(distance, unit, floors, steps, calories)
            }
        }
    }

    @Suppress("LongMethod")
    private fun buildHealthStats(
        details: ActivityDetailsResponse,
        requestedDate: ZonedDateTime,
        activityPeriod: ActivityPeriod,
        unit: MeasurementUnit,
    ): HealthStats {
        // endTime uses 23:59:59 with no nanoseconds, so it ends just before the LocalTime.MAX end
        // used in the request window.
        val endOfDay = LocalTime.of(23, 59, 59)
        val endOfPeriod = when (activityPeriod) {
            ActivityPeriod.DAY -> requestedDate.with(endOfDay)
            ActivityPeriod.WEEK -> requestedDate.plusDays(6).with(endOfDay)
            ActivityPeriod.MONTH -> requestedDate.with(TemporalAdjusters.lastDayOfMonth()).with(endOfDay)
        }

        // This is the length of the requested month, with leap years counted, so February gives 29
        // or 28.
        val daysInMonthCount = requestedDate.month.length(IsoChronology.INSTANCE.isLeapYear(requestedDate.year.toLong()))

        // Generate x values
        val allXValues: List<ZonedDateTime> = when (activityPeriod) {
            ActivityPeriod.DAY -> (0..23).map { requestedDate.plusHours(it.toLong()) }
            ActivityPeriod.WEEK -> (0..6).map { requestedDate.plusDays(it.toLong()) }
            // MONTH produces daysInMonthCount consecutive days starting at requestedDate, one x
            // value per day.
            ActivityPeriod.MONTH -> (0 until daysInMonthCount).map { requestedDate.plusDays(it.toLong()) }
        }

        val totalSteps = when (activityPeriod) {
            ActivityPeriod.DAY -> details.steps.sum()
            ActivityPeriod.WEEK, ActivityPeriod.MONTH -> {
                val validStepsDays = details.steps.filter { it > 0 }
                // WEEK and MONTH average only the days with positive steps. For steps 0, 4000 and
                // 6000 the result is 10000 / 2 = 5000. coerceAtLeast(1) prevents a division by
                // zero and gives 0 when no day has steps.
                validStepsDays.sum() / validStepsDays.size.coerceAtLeast(1)
            }
        }.toInt()
        // Each value is paired with the x value at the same index. Values past the end of
        // allXValues are dropped by getOrNull and filterNotNull, but zero values are kept as
        // points.
        val stepsData = details.steps
            .mapIndexed { i, value -> allXValues.getOrNull(i)?.let { it to value.toFloat() } }
            .filterNotNull()

        // Despite its name, this holds one converted distance per bucket, already in the requested
        // unit.
        val totalDistanceMeters =
            details.distance.map { convertRawDistance(it.toLong()) }
                .map {
                    when (unit) {
                        MeasurementUnit.METRIC -> it
                        MeasurementUnit.IMPERIAL -> measurementValuesConverter.metricToImperial(it)
                    }
                }

        val totalDistance = when (activityPeriod) {
            ActivityPeriod.DAY -> totalDistanceMeters.sum()
            ActivityPeriod.WEEK, ActivityPeriod.MONTH -> {
                val validDistanceDays = totalDistanceMeters.filter { it > 0 }
                // With no positive day the result is null, and it becomes 0.0 when HealthStats is
                // built. DAY instead sums every bucket.
                if (validDistanceDays.isEmpty()) null else validDistanceDays.sum() / validDistanceDays.size
            }
        }
        val distanceData = totalDistanceMeters
            .mapIndexed { i, value -> allXValues.getOrNull(i)?.let { it to value.toFloat() } }
            .filterNotNull()

        // Climb is rounded per bucket before it is summed or averaged. The average uses integer
        // division, so 3, 0 and 4 give 7 / 2 = 3.
        val totalClimb = details.climb.map { kotlin.math.round(convertRawValue(it.toLong())).toInt() }
        val totalFloorsCleared = when (activityPeriod) {
            ActivityPeriod.DAY -> totalClimb.sum()
            ActivityPeriod.WEEK, ActivityPeriod.MONTH -> {
                val validTotalClimbDays = totalClimb.filter { it > 0 }
                if (validTotalClimbDays.isEmpty()) null else validTotalClimbDays.sum() / validTotalClimbDays.size
            }
        }
        val climbData = totalClimb
            .mapIndexed { i, value -> allXValues.getOrNull(i)?.let { it to value.toFloat() } }
            .filterNotNull()

        val healthStats = HealthStats(
            startTime = requestedDate,
            endTime = endOfPeriod,
            activityPeriod = activityPeriod,
            totalSteps = totalSteps,
            stepsData = stepsData,
            totalDistance = totalDistance ?: 0.0,
            distanceData = distanceData,
            totalFloorsCleared = totalFloorsCleared ?: 0,
            climbData = climbData,
        )

        // debugLazy takes a lambda, so the log message is only built when that call evaluates it.
        PlottLogger.instance.debugLazy(TAG) { healthStats.healthStatsLogMessage() }

        return healthStats
    }

    /**
     * Fetch daily progress information for provided [date].
     *
     * @param key Key passed to the activity service.
     * @param date Local date from which a week of daily progress data is fetched.
     *
     * @return Map of local dates to daily progress in percent.
     */
    @Suppress("MagicNumber")
    override suspend fun getDailyProgress(key: String, date: LocalDate): Result<Map<LocalDate, Int>> {
        val from = date.atStartOfDay(ZoneId.systemDefault())
        // Daily progress always asks for seven days, from date through the end of the sixth day
        // after it.
        val to = from.plusDays(6).with(LocalTime.MAX)
        return safeApiCall {
            activityService.getDailyProgress(key, from.toEpochSecond(), to.toEpochSecond())
        }
            .onFailure {
                PlottLogger.instance.errorLazy(TAG, it) { dailyProgressErrorMessage() }
            }
            .map { response ->
                response.progress.entries.associate {
                    // Each key becomes an epoch-second instant, then a local date in the system
                    // zone. Each value is multiplied by 100 and truncated, so 0.756 gives 75. If
                    // two keys fall on the same local date, associate keeps the later entry.
                    OffsetDateTime.ofInstant(
                        Instant.ofEpochSecond(it.key.toLong()),
                        ZoneOffset.UTC,
                    ).atZoneSameInstant(ZoneId.systemDefault()).toLocalDate() to it.value.toFloat()
                        .times(100).toInt()
                }
            }
    }

    /**
     * The message names the failing period through its toString.
     */
    private fun ActivityPeriod.healthStatsErrorMessage(): String {
        return "Cannot get health stats for $this!"
    }

    private fun dailyProgressErrorMessage(): String {
        return "Cannot get daily progress!"
    }

    private fun periodTotalErrorMessage(): String {
        return "Cannot load period total"
    }

    private fun HealthStats.healthStatsLogMessage(): String {
        return "Calculated health stats: $this"
    }

    companion object {
        /**
         * Every error and debug log in this class is tagged with this constant.
         */
        private const val TAG = "DefaultHealthStatsRepository"
    }
}
