package com.alnorel.android.core.network.entity.response

import com.symetec.JsonFieldName

/**
 * totalItems is a separate field, so it need not equal items.size.
 */
data class ListDataResponse<T>(

    @JsonFieldName("items")
    val items: List<T>,

    @JsonFieldName("totalItems")
    val totalItems: Int
)
