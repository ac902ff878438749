package com.symetec

/**
 * Step thresholds for each activity level, and reporting intervals per level in minutes.
 */
data class ReportInterval(
    val lowActivityStepsAmount: Int,
    val moderateActivityStepsAmount: Int,
    val highActivityStepsAmount: Int,
    val inactiveReportingIntervalMinutes: Int,
    val lowActivityReportingIntervalMinutes: Int,
    val moderateActivityReportingIntervalMinutes: Int,
    val highActivityReportingIntervalMinutes: Int,
    val veryHighActivityReportingIntervalMinutes: Int
)
