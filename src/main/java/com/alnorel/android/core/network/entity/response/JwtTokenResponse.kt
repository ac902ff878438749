package com.alnorel.android.core.network.entity.response

import com.symetec.JsonFieldName

/**
 * The token and its type arrive as separate strings, and neither is nullable.
 */
data class JwtTokenResponse(
    @JsonFieldName("token")
    val token: String,

    @JsonFieldName("type")
    val type: String
)
