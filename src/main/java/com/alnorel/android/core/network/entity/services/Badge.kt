package com.alnorel.android.core.network.entity.services

import com.symetec.JsonFieldName

/**
 * type has no default and must be passed, even when null.
 */
data class Badge(
    @JsonFieldName("type")
    val type: Type?,

    @JsonFieldName("title")
    val title: String? = null,

    @JsonFieldName("icon")
    val icon: String? = null
)
