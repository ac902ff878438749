/*
 * Gson-mapped IPv6 settings: a global preference flag plus optional named address ranges, each
 * switchable.
 */
package com.alnorel.android.petc.api.config

import com.google.gson.annotations.SerializedName

data class Ipv6Config(
    @SerializedName("prefersIPv6")
    val prefersIPv6: Boolean = false,
    @SerializedName("ranges")
    val ranges: List<Range>? = null
) {

    /**
     * enabled only matters when the public IP matches range.
     */
    data class Range(
        @SerializedName("enabled")
        val enabled: Boolean,
        @SerializedName("name")
        val name: String,
        @SerializedName("range")
        val range: String
    )
}
