/*
 * Gson model of one walk record from the API. toWalk turns it into the app's Walk model with a
 * typed distance and duration.
 */
package com.symetec

import com.alnorel.tracker.data.api.adapters.ApiDateTimeJsonAdapter
import java.time.ZonedDateTime
import kotlin.time.Duration.Companion.seconds
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.JsonAdapter

/**
 * start is required while end is nullable, and ApiDateTimeJsonAdapter parses both.
 */
data class WalkResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("petId")
    val petId: Int,
    @SerializedName("distance")
    val distance: Int,
    @SerializedName("duration")
    val durationSeconds: Int,
    @SerializedName("processed")
    val processed: Int,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String?,
    @SerializedName("start")
    @JsonAdapter(ApiDateTimeJsonAdapter::class)
    val startDateTime: ZonedDateTime,
    @SerializedName("end")
    @JsonAdapter(ApiDateTimeJsonAdapter::class)
    val endDateTime: ZonedDateTime?,
) {
    /**
     * Copies each field as it is, except that distance is wrapped in Distance and the integer
     * seconds become a Duration, so 90 becomes 1m 30s.
     */
    fun toWalk(): Walk = Walk(
        id = id,
        deviceId = deviceId,
        petId = petId,
        distance = Distance(distance),
        duration = durationSeconds.seconds,
        processed = processed,
        thumbnailUrl = thumbnailUrl,
        startDateTime = startDateTime,
        endDateTime = endDateTime,
    )
}
