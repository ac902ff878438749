package com.alnorel.android.petc.api.config

import com.symetec.JsonFieldName

/**
 * Kotlin defaults: IPv6 not preferred, one retry, and ranges null rather than empty.
 */
data class Ip6Config(
    @JsonFieldName("prefersIPv6") val prefersIPv6: Boolean = false,
    @JsonFieldName("numberOfRetries") val numberOfRetries: Int = 1,
    @JsonFieldName("ranges") val ranges: List<Range>? = null
) {
    data class Range(@JsonFieldName("enabled") val enabled: Boolean,
                     @JsonFieldName("name") val name: String,
                     @JsonFieldName("range") val range: String)
}
