package com.alnorel.android.core.network.entity.services

import com.symetec.JsonFieldName

/**
 * description is required; img defaults to null when not given.
 */
data class Body(
    @JsonFieldName("description")
    val description: String,

    @JsonFieldName("img")
    val img: String? = null
)
