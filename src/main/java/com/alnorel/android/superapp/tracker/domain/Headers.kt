/*
 * Gson model of the token header JSON; only exp is public, and TrackerToken.isExpired reads it as
 * seconds.
 */
package com.alnorel.android.superapp.tracker.domain

import com.google.gson.annotations.SerializedName

internal data class Headers(
    @SerializedName("alg") private val alg: String,
    @SerializedName("aud") private val aud: String,
    @SerializedName("exp") val exp: Long,
    @SerializedName("iat") private val iat: Long,
    @SerializedName("iss") private val iss: String
)
