/*
 * Gson-mapped login reply holding a token, non-null JWT access and refresh tokens, and an
 * email-confirmed flag defaulting to true.
 */
package com.alnorel.android.core.network.entity

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("token") val token: String,
    @SerializedName("access_token") val jwtAccessToken: String,
    @SerializedName("refresh_token") val jwtRefreshToken: String,
    @SerializedName("confirmed_email") val isEmailConfirmed: Boolean = true
)
