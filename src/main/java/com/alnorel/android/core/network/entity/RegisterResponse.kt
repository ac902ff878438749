/*
 * Same shape as the login reply, except both JWT tokens are nullable, so registration may return
 * only the plain token.
 */
package com.alnorel.android.core.network.entity

import com.google.gson.annotations.SerializedName

data class RegisterResponse(
    @SerializedName("token") val token: String,
    @SerializedName("access_token") val jwtAccessToken: String?,
    @SerializedName("refresh_token") val jwtRefreshToken: String?,
    @SerializedName("confirmed_email") val isEmailConfirmed: Boolean = true
)
