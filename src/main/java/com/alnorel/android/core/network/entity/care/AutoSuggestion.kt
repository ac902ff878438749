package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * When a field is missing, the suggestion defaults to hidden with no URL.
 */
data class AutoSuggestion(
    @JsonFieldName("show")
    val show: Boolean = false,

    @JsonFieldName("url")
    val url: String? = null
)
