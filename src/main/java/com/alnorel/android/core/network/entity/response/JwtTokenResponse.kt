/*
 * Holds a token string and its type, parsed from JSON by Gson.
 */
package com.alnorel.android.core.network.entity.response

import com.google.gson.annotations.SerializedName

data class JwtTokenResponse(
    @SerializedName("token")
    val token: String,

    @SerializedName("type")
    val type: String
)
