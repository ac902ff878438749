/*
 * Describes a maintenance reminder for one fountain and works out, from its type and the last
 * maintenance time, how many minutes remain before it falls due.
 */
package com.symetec

import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

data class FountainNotification(
    val deviceId: Long,
    val fountainName: String,
    val type: FountainNotificationType,
    val lastMaintenanceDateTime: ZonedDateTime
) {
    val isDue: Boolean
        get() = remainingMinutes <= 0L

    // Interval in days after the last maintenance, depending on the notification type
    val remainingMinutes: Long
        get() = minutesLeft(
            when (type) {
                FountainNotificationType.FOUNTAIN_MAINTENANCE_REQUIRED -> 42L
                FountainNotificationType.FILTER_REPLACEMENT_IN_ONE_WEEK -> 21L
                FountainNotificationType.FILTER_REPLACEMENT_REQUIRED -> 28L
            }
        )

    /**
     * Converts the day interval to minutes and subtracts the minutes elapsed since the last
     * maintenance, floored at zero; e.g. 28 days is 40320 minutes, so after 10 days (14400
     * minutes) 25920 remain. Throws IllegalArgumentException unless now is after
     * lastMaintenanceDateTime, so reading isDue or remainingMinutes throws too.
     */
    private fun minutesLeft(timeIntervalInDays: Long): Long {
        val currentDate = ZonedDateTime.now()

        if (!currentDate.isAfter(lastMaintenanceDateTime)) {
            throw IllegalArgumentException("Current date time should not be before last maintenance date time")
        }

        val minutesSinceLastMaintenance = ChronoUnit.MINUTES.between(lastMaintenanceDateTime, currentDate).coerceAtLeast(0)

        return (timeIntervalInDays * 24 * 60 - minutesSinceLastMaintenance)
            .coerceAtLeast(0)
    }
}
