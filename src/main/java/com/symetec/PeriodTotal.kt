package com.symetec

/**
 * The tracker's activity totals over a period (a day, week or month).
 */
sealed interface PeriodTotal {
    /** Nothing was recorded in the period. */
    data object NoData : PeriodTotal

    /**
     * [value] is the distance walked in [unit], [totalMinutes] the active minutes against the
     * activity [goal] in minutes (null when none is set), [count] the steps.
     */
    data class Value(
        val value: Double,
        val unit: MeasurementUnit,
        val goal: Int?,
        val totalMinutes: Int,
        val count: Int,
    ) : PeriodTotal

    /** The activity service's totals: [distance] in [unit], [steps] null when none were counted. */
    data class Data(
        val distance: Double,
        val unit: MeasurementUnit,
        val floors: Int,
        val steps: Int?,
        val calories: Int,
    ) : PeriodTotal
}
