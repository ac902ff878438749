package com.alnorel.android.petc.api.config

import com.hl.symetec.eq6

/**
 * Defaults leave IPv6 off: prefersIPv6 is false and there are no ranges.
 */
data class Ipv6Config(
    @eq6("prefersIPv6")
    val prefersIPv6: Boolean = false,
    @eq6("ranges")
    val ranges: List<Range>? = null
) {

    /**
     * range is parsed as CIDR text; enabled gates whether a match counts.
     */
    data class Range(
        @eq6("enabled")
        val enabled: Boolean,
        @eq6("name")
        val name: String,
        @eq6("range")
        val range: String
    )
}
