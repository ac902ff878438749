package com.symetec

import java.time.ZonedDateTime

/**
 * The tracker's answer to [TimeCommand]: its clock, in UTC.
 */
data class TimeResponse(
    val currentTime: ZonedDateTime,
)
