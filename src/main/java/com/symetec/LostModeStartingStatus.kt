package com.symetec

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * When lost mode was asked to start, and whether the user confirmed a long start. Stored per
 * device as a LostModeStartingStatusDto.
 */
data class LostModeStartingStatus(
    val startTime: ZonedDateTime = ZonedDateTime.now(),
    val longStartingConfirmed: Boolean = false,
)

internal fun LostModeStartingStatus.mapToLostModeStartDto() = LostModeStartingStatusDto(
    lostModeStartingTimeMs = startTime.toInstant().toEpochMilli(),
    longStartingConfirmed = longStartingConfirmed,
)

internal fun LostModeStartingStatusDto.mapToLostModeStatus() = LostModeStartingStatus(
    startTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(lostModeStartingTimeMs), ZoneId.systemDefault()),
    longStartingConfirmed = longStartingConfirmed,
)
