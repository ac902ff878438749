/*
 * Counts days forward from this weekday to other, wrapping around; FRIDAY to MONDAY is (0 - 4 + 7)
 * % 7 = 3.
 */
package com.symetec

import java.time.DayOfWeek

internal fun DayOfWeek.daysUntil(other: DayOfWeek): Int {
    val ordinalDifference = other.ordinal - ordinal
    val normalizedDifference = (ordinalDifference + 7) % 7
    return normalizedDifference
}
