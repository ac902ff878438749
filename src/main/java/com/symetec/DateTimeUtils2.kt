/*
 * Converts between legacy Date and Calendar values, epoch milliseconds and java.time local
 * date-times, using the system default zone unless a zone is given.
 */
package com.symetec

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

object DateTimeUtils2 {
    /**
     * Second precision only: the result is 23:59:59 with zero nanoseconds, so instants later in
     * that final second fall after it.
     */
    fun endOfDay(localDate: LocalDate): LocalDateTime = localDate.atTime(23, 59, 59)

    fun toLocalDateTime2(
        date: Date,
        zoneId: ZoneId = ZoneId.systemDefault()
    ): LocalDateTime = date
        .toInstant()
        .atZone(zoneId)
        .toLocalDateTime()

    fun epochMillisToLocalDateTime(
        epochMillis: Long,
        zoneId: ZoneId
    ): LocalDateTime = Instant
        .ofEpochMilli(epochMillis)
        .atZone(zoneId)
        .toLocalDateTime()

    fun currentTimeMillis(): Long = LocalDateTime.now()
        .atZone(ZoneId.systemDefault())
        .toInstant()
        .toEpochMilli()

    fun toCalendar(localDateTime: LocalDateTime): Calendar {
        return Calendar.getInstance().apply { time = toDate(localDateTime) }
    }

    /**
     * A local time inside a daylight-saving gap is shifted forward by the gap length when zoned.
     */
    fun toDate(localDateTime: LocalDateTime): Date  {
        val atZone = localDateTime.atZone(ZoneId.systemDefault())
        return Date.from(atZone.toInstant())
    }
}
