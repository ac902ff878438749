/*
 * Gson-mapped IPv6 settings: whether IPv6 is preferred, how many retries to allow, and an optional
 * list of named address ranges.
 */
package com.alnorel.android.petc.api.config

import com.google.gson.annotations.SerializedName

data class Ip6Config(
    @SerializedName("prefersIPv6") val prefersIPv6: Boolean = false,
    @SerializedName("numberOfRetries") val numberOfRetries: Int = 1,
    @SerializedName("ranges") val ranges: List<Range>? = null
) {
    /**
     * Each range entry needs all three values: an enabled flag, a name and the range text.
     */
    data class Range(@SerializedName("enabled") val enabled: Boolean,
                     @SerializedName("name") val name: String,
                     @SerializedName("range") val range: String)
}
