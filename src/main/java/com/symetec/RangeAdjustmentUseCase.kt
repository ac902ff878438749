package com.symetec

import java.time.LocalDateTime

/**
 * Keeps a history range in order and at most [maxDays] long.
 */
class RangeAdjustmentUseCase {
    /**
     * A start after the end is moved to the end. A range longer than [maxDays] keeps its end, and
     * its start is brought to [maxDays] before the end.
     */
    fun adjust(
        startDateTime: LocalDateTime,
        endDateTime: LocalDateTime,
        maxDays: Long,
    ): Pair<LocalDateTime, LocalDateTime> {
        val start = if (startDateTime.isAfter(endDateTime)) endDateTime else startDateTime
        val earliestStart = endDateTime.minusDays(maxDays)
        return (if (start.isBefore(earliestStart)) earliestStart else start) to endDateTime
    }
}
