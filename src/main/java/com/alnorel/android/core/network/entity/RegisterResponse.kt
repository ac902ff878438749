package com.alnorel.android.core.network.entity

import com.symetec.JsonFieldName

/**
 * JWT tokens are nullable here, so a registration may return only token.
 */
data class RegisterResponse(
    @JsonFieldName("token") val token: String,
    @JsonFieldName("access_token") val jwtAccessToken: String?,
    @JsonFieldName("refresh_token") val jwtRefreshToken: String?,
    @JsonFieldName("confirmed_email") val isEmailConfirmed: Boolean = true
)
