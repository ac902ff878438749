/*
 * Network type and generation plus the last RTCP receive counters, loss percentage and bitrate;
 * the statistic fields are null when no RTCP statistic was given.
 */
package com.alnorel.android.metrics

import com.alnorel.android.metrics.model.EventValue

data class CallStatValue(
    val ntw: String,
    val ntw_gen: Double?,
    val last_r_bytes: Long?,
    val last_r_packets: Long?,
    val last_disc_packets: Long?,
    val last_lpacks: Long?,
    val last_reord_packets: Long?,
    val last_dup_packets: Long?,
    val last_lp: Double?,
    val last_br: Int?
) : EventValue()
