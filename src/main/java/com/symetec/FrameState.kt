package com.symetec

import com.google.gson.annotations.SerializedName

/**
 * A location frame uploaded for the tracker: lat and lng in micro-degrees, time in Unix seconds,
 * accuracy in meters (the keys TrackerGps reads back).
 */
data class FrameState(
    @SerializedName("lat")
    val lat: Long,
    @SerializedName("lng")
    val lng: Long,
    @SerializedName("time")
    val time: Long,
    @SerializedName("accuracy")
    val accuracy: Int,
)
