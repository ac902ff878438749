package com.alnorel.android.core.network.entity.services

import com.symetec.JsonFieldName

/**
 * logo and title are required; badge and icon default to null.
 */
data class Header(
    @JsonFieldName("logo")
    val logo: String,

    @JsonFieldName("title")
    val title: String,

    @JsonFieldName("badge")
    val badge: Badge? = null,

    @JsonFieldName("icon")
    val icon: String? = null
)
