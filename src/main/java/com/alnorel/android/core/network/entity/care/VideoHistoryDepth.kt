package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * Both fields are required, with no defaults; units is never checked here.
 */
data class VideoHistoryDepth(
    @field:JsonFieldName("units") val units: String,
    @field:JsonFieldName("value") val value: Int
)
