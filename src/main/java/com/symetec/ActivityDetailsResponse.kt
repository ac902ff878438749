package com.symetec

import com.google.gson.annotations.SerializedName

/**
 * Per-slot values of a period: one entry per hour for a day, one per day for a week or month.
 */
data class ActivityDetailsResponse(
    @SerializedName("steps")
    val steps: List<Int>,
    @SerializedName("distance")
    val distance: List<Int>,
    @SerializedName("climb")
    val climb: List<Int>,
)
