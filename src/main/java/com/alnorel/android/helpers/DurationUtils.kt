/*
 * Computes the time left until an epoch-second instant and formats it as a short, localized count
 * of hours or days using plural resources.
 */
package com.alnorel.android.helpers

import android.content.Context

import com.alnorel.android.R

import java.time.Duration
import java.time.Instant

object DurationUtils {

    /**
     * An instant that has already passed gives a negative duration.
     */
    fun durationUntil(untilEpochSeconds: Long): Duration {
        val now = Instant.now()
        val until = Instant.ofEpochSecond(untilEpochSeconds)

        return Duration.between(now, until)
    }

    fun formatDuration(duration: Duration, context: Context): String {
        // Whole units are truncated, not rounded: 90 minutes shows as one hour and 47 hours as one
        // day. Anything under an hour, including a negative duration, shows as one hour.
        return when {
            duration.toHours() < 1 -> {
                context.resources.getQuantityString(R.plurals.time_hours_short, 1, 1)
            }

            duration.toDays() < 1 -> {
                formatHours(duration, context)
            }

            else -> {
                formatDays(duration, context)
            }
        }
    }

    private fun formatDays(duration: Duration, context: Context): String {
        val days = duration.toDays().toInt()
        return context.resources.getQuantityString(R.plurals.time_days_short, days, days)
    }

    private fun formatHours(duration: Duration, context: Context): String {
        val hours = duration.toHours().toInt()
        return context.resources.getQuantityString(R.plurals.time_hours_short, hours, hours)
    }
}
