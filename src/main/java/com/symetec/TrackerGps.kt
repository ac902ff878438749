package com.symetec

import com.google.gson.annotations.SerializedName

/**
 * One GPS fix of the tracker, as stored in Firestore ("gps") and answered by the location
 * history. lat and lng are micro-degrees, time Unix seconds; walkModeId names the walk the fix was
 * taken in.
 */
data class TrackerGps(
    @SerializedName("walkModeId")
    val walkModeId: Int,
    @SerializedName("lat")
    val lat: Long,
    @SerializedName("lng")
    val lng: Long,
    @SerializedName("time")
    val time: Long,
    @SerializedName("accuracy")
    val accuracy: Int,
    @SerializedName("satellites")
    val satellites: Int,
)
