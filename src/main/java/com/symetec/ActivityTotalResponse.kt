package com.symetec

import com.google.gson.annotations.SerializedName

/**
 * Activity totals of a period; distance and calories are raw values the repository converts.
 */
data class ActivityTotalResponse(
    @SerializedName("steps")
    val steps: Int,
    @SerializedName("distance")
    val distance: Long,
    @SerializedName("floors")
    val floors: Int,
    @SerializedName("calories")
    val calories: Long,
)
