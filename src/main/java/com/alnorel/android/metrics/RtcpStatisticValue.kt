/*
 * Holds one immutable set of RTCP statistics: six Long counters, one Double and one Int, compared
 * by value.
 */
package com.alnorel.android.metrics

data class RtcpStatisticValue (
    val last_r_bytes: Long,
    val last_r_packets: Long,
    val last_disc_packets: Long,
    val last_lpacks: Long,
    val last_reord_packets: Long,
    val last_dup_packets: Long,
    val last_lp: Double,
    val last_br: Int
)
