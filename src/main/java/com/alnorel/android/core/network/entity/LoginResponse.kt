package com.alnorel.android.core.network.entity

import com.symetec.JsonFieldName

/**
 * isEmailConfirmed defaults to true. Unlike RegisterResponse, both JWT tokens are non-null here.
 */
data class LoginResponse(
    @JsonFieldName("token") val token: String,
    @JsonFieldName("access_token") val jwtAccessToken: String,
    @JsonFieldName("refresh_token") val jwtRefreshToken: String,
    @JsonFieldName("confirmed_email") val isEmailConfirmed: Boolean = true
)
