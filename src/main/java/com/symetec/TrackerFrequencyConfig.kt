package com.symetec

/**
 * The reporting parameters of one frequency config type, as the tracker takes them.
 */
data class TrackerFrequencyConfig(
    val maxInterruptedModeTime: Int,
    val genInterruptedModeTime: Int,
    val maxLostModeTime: Int,
    val genLostModeTime: Int,
    val maxNormalModeTime: Int,
    val genNormalModeTime: Int,
    val maxMotionSleepModeTime: Int,
    val enableStandbyMode: Boolean,
    val sameAsPlaceCount: Int,
    val wifiCount: Int,
    val lostModeDuration: Int,
)
