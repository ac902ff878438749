/*
 * Formats a timestamp by how long ago it was: a numeric date with year after a full day, clock
 * time after a full hour, otherwise an abbreviated relative span.
 */
package com.symetec

import android.content.Context
import android.text.format.DateUtils
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

object RelativeTimeFormatter {
    fun formatRelativeTime(ctx: Context, timestamp: ZonedDateTime): String {
        val millis = timestamp.toInstant().toEpochMilli()
        val now = ZonedDateTime.now()
        // Each unit is counted on its own and truncated, so 90 minutes ago gives hours 1 and
        // minutes 90, and the largest unit is checked first.
        val days = ChronoUnit.DAYS.between(timestamp, now)
        val hours = ChronoUnit.HOURS.between(timestamp, now)
        val minutes = ChronoUnit.MINUTES.between(timestamp, now)
        val seconds = ChronoUnit.SECONDS.between(timestamp, now)

        val timeString = when {
            days > 0L -> DateUtils.formatDateTime(ctx,
                millis, DateUtils.FORMAT_SHOW_DATE or
                    DateUtils.FORMAT_SHOW_YEAR or
                    DateUtils.FORMAT_NUMERIC_DATE)
            hours > 0L -> DateUtils.formatDateTime(ctx,
                millis, DateUtils.FORMAT_SHOW_TIME)
            // Covers one second to under an hour ago; a timestamp that is now or in the future
            // reaches the else branch.
            minutes > 0L || seconds > 0L -> DateUtils.getRelativeTimeSpanString(millis,
                System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE)
            else -> DateUtils.getRelativeDateTimeString(ctx,
                millis, DateUtils.SECOND_IN_MILLIS, DateUtils.HOUR_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE)
        }
        return timeString.toString()
    }
}
