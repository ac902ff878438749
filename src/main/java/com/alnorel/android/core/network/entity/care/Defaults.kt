package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * The Kotlin default is an empty list, but the type still admits null.
 */
internal data class Defaults(
        @JsonFieldName("timeline_filters")
        val timelineFilters: List<String>? = listOf()
)
