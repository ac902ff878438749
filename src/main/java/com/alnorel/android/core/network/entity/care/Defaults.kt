/*
 * Holds timeline filter names from JSON, defaulting to an empty list.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

data class Defaults(
        @SerializedName("timeline_filters")
        val timelineFilters: List<String>? = listOf()
)
