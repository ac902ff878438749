package com.symetec

/**
 * Step thresholds for each activity level, and reporting intervals per level in minutes; or the
 * tracker's times per reporting mode (interrupted, lost, normal, motion sleep) and its standby flag,
 * which the frequency configs set. Each caller gives one group; the other keeps its zeros.
 */
data class ReportInterval(
    val lowActivityStepsAmount: Int = 0,
    val moderateActivityStepsAmount: Int = 0,
    val highActivityStepsAmount: Int = 0,
    val inactiveReportingIntervalMinutes: Int = 0,
    val lowActivityReportingIntervalMinutes: Int = 0,
    val moderateActivityReportingIntervalMinutes: Int = 0,
    val highActivityReportingIntervalMinutes: Int = 0,
    val veryHighActivityReportingIntervalMinutes: Int = 0,
    val maxInterruptedModeTime: Int = 0,
    val genInterruptedModeTime: Int = 0,
    val maxLostModeTime: Int = 0,
    val genLostModeTime: Int = 0,
    val maxNormalModeTime: Int = 0,
    val genNormalModeTime: Int = 0,
    val maxMotionSleepModeTime: Int = 0,
    val enableStandbyMode: Boolean = false,
)
