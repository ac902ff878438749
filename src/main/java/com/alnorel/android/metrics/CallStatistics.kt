package com.alnorel.android.metrics

/**
 * Every field has a zero or empty default, so an instance can be built before any call data is
 * known; 0 here does not separate unknown from measured zero.
 */
data class CallStatistics(
    val dur: Float = 0f,
    val dur_perc: Float = 0f,

    // what path is used (P2P, relay, TURN etc.)
    val media_route: Int = 0,

    val ntw: String = "",
    val ntw_gen: Double? = null,

    val br_mean: Int = 0,
    val br_sd: Float = 0f
)
