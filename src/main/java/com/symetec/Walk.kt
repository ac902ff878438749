/*
 * Holds one recorded walk for a device and pet; the thumbnail URL and end time may be null.
 */
package com.symetec

import java.time.ZonedDateTime
import kotlin.time.Duration

data class Walk(
    val id: Int,
    val deviceId: String,
    val petId: Int,
    val distance: Distance,
    val duration: Duration,
    val processed: Int,
    val thumbnailUrl: String?,
    val startDateTime: ZonedDateTime,
    val endDateTime: ZonedDateTime?
)
