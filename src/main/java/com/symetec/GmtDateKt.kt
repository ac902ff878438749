/*
 * Builds GmtDate values from a Calendar. gmtDate makes a GMT, root-locale calendar and passes it
 * to calendarToGmtDate, which sets the time if given, then reads each date field.
 */
package com.symetec

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

private val gmtTimeZone = TimeZone.getTimeZone("GMT")

internal fun gmtDate(timestamp: Long? = null): GmtDate {
    val calendar = Calendar.getInstance(gmtTimeZone, Locale.ROOT)
    return calendarToGmtDate(calendar, timestamp)
}

internal fun currentTimeMillis() = System.currentTimeMillis()

internal fun calendarToGmtDate(calendar: Calendar, timestamp: Long?): GmtDate {
    // A null timestamp keeps the calendar's current time, which for gmtDate is the moment of the
    // call.
    if (timestamp != null) calendar.timeInMillis = timestamp

    val offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
    val seconds = calendar.get(Calendar.SECOND)
    val minutes = calendar.get(Calendar.MINUTE)
    val hours = calendar.get(Calendar.HOUR_OF_DAY)
    // Calendar numbers Sunday 1 to Saturday 7, so adding 5 mod 7 gives Monday (2) index 0 and
    // Sunday (1) index 6.
    val dayOfWeekIndex = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 //index from Monday
    val dayOfWeek = WeekDay.from(dayOfWeekIndex)
    val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
    val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
    val monthIndex = calendar.get(Calendar.MONTH)
    val month = Month.from(monthIndex)
    val year = calendar.get(Calendar.YEAR)
    // For the GMT calendar from gmtDate both offsets are zero, so the timestamp is unchanged.
    val timestampResult = calendar.timeInMillis + offset

    return GmtDate(
        seconds, minutes, hours, dayOfWeek,
        dayOfMonth, dayOfYear, month, year, timestampResult
    )
}
