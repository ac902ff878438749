/*
 * Top-level user config payload that groups cards under the rating, feedback and survey JSON keys;
 * a missing key leaves its list null.
 */
package com.alnorel.android.core.network.entity.user.config

import com.google.gson.annotations.SerializedName

data class UserConfig(
    @SerializedName("rating") val rating: List<CardModel>? = null,
    @SerializedName("feedback") val feedbacks: List<CardModel>? = null,
    @SerializedName("survey") val surveys: List<CardModel>? = null
)
