package com.alnorel.android.core.network.entity

import com.symetec.JsonFieldName

/**
 * Both fields are non-null, and type is a plain string rather than an enum.
 */
data class LinkedAccount(
    @JsonFieldName("type") val type: String,
    @JsonFieldName("access_token") val accessToken: String
)
