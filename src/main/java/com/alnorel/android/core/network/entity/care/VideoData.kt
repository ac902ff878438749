package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * Items is mutable and starts as an empty list rather than null.
 */
data class VideoData(
    @field:JsonFieldName("items") var items: List<CareVideo> = emptyList()
)
