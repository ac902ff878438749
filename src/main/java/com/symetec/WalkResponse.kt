package com.symetec

import com.alnorel.tracker.data.api.adapters.ApiDateTimeJsonAdapter
import java.time.ZonedDateTime

/**
 * Only thumbnailUrl and endDateTime may be null; the JSON key duration maps to durationSeconds, an
 * Int count of seconds.
 */
data class WalkResponse(
    @p69("id")
    val id: Int,
    @p69("deviceId")
    val deviceId: String,
    @p69("petId")
    val petId: Int,
    @p69("distance")
    val distance: Int,
    @p69("duration")
    val durationSeconds: Int,
    @p69("processed")
    val processed: Int,
    @p69("thumbnailUrl")
    val thumbnailUrl: String?,
    @p69("start")
    @z75(ApiDateTimeJsonAdapter::class)
    val startDateTime: ZonedDateTime,
    @p69("end")
    @z75(ApiDateTimeJsonAdapter::class)
    val endDateTime: ZonedDateTime?,
)
