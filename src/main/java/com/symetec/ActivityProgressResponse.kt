package com.symetec

import com.google.gson.annotations.SerializedName

/**
 * Daily goal progress keyed by the day's start in Unix seconds; values are fractions (0.75 = 75 %).
 */
data class ActivityProgressResponse(
    @SerializedName("progress")
    val progress: Map<String, Double>,
)
