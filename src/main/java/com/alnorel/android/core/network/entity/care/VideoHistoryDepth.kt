/*
 * Pairs a history depth value with its units string, both read from JSON.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

data class VideoHistoryDepth(
    @field:SerializedName("units") val units: String,
    @field:SerializedName("value") val value: Int
)
