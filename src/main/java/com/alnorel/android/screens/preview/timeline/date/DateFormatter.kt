/*
 * Turns a LocalDateTime into short strings for the timeline. The day label depends on how many
 * calendar days ago the date was: today, yesterday, a weekday name, or a full date. The clock time
 * and the AM/PM marker are produced separately so they can be styled apart. Day labels come from
 * localized resources and DateUtils in the system time zone, while the time parts use fixed
 * patterns.
 */
package com.alnorel.android.screens.preview.timeline.date

import android.content.Context
import android.text.format.DateUtils
import com.alnorel.android.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class DateFormatter(private val context: Context) {

    private val isoDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    /**
     * Gives a 12-hour time with no marker, so 14:05 gives "2:05"; the marker comes from
     * formatAmPm.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("h:mm")
    private val amPmFormatter = DateTimeFormatter.ofPattern("a")

    private fun getYesterdayLabel(): String {
        return context.getString(R.string.global_yesterday)
    }

    private fun getTodayLabel(): String {
        return context.getString(R.string.global_today)
    }

    private fun formatWeekday(timeInMillis: Long): String {
        return DateUtils.formatDateTime(
            context,
            timeInMillis,
            DateUtils.FORMAT_SHOW_WEEKDAY,
        )
    }

    private fun formatDateTime(timeInMillis: Long): String {
        return DateUtils.formatDateTime(
            context,
            timeInMillis,
            DateUtils.FORMAT_SHOW_DATE,
        )
    }

    fun formatDayLabel(localDateTime: LocalDateTime): String {
        // DateUtils takes epoch millis, so the local value is pinned to the device's zone first.
        val timeInMillis = localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Difference in calendar days, not in elapsed 24-hour periods
        val diff = ChronoUnit.DAYS.between(localDateTime.toLocalDate(), LocalDate.now())

        return when {
            // A date later than today gives a negative diff and also gets the today label.
            diff < 1 -> getTodayLabel()
            diff < 2 -> getYesterdayLabel()
            // Three days ago gives a weekday name; seven or more falls through to the full date.
            diff in 2..6 -> formatWeekday(timeInMillis)
            else -> formatDateTime(timeInMillis)
        }
    }

    fun formatAmPm(localDateTime: LocalDateTime): String {
        return localDateTime.toLocalTime().format(amPmFormatter)
    }

    fun formatTime(localDateTime: LocalDateTime): String {
        return localDateTime.toLocalTime().format(timeFormatter)
    }

    companion object

}
