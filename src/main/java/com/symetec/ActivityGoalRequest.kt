/*
 * Gson writes the two fields under the JSON keys hours and minutes.
 */
package com.symetec

import com.google.gson.annotations.SerializedName

data class ActivityGoalRequest(
    @SerializedName("hours")
    val hours: Int,
    @SerializedName("minutes")
    val minutes: Int,
)
