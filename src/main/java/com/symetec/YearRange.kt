/*
 * Counts whole years between two Year values; the inclusive form adds one, so equal years give 1.
 */
package com.symetec

import java.time.Year
import java.time.temporal.ChronoUnit

internal fun yearsBetween(
    startYear: Year,
    targetYear: Year,
): Int = ChronoUnit.YEARS.between(startYear, targetYear).toInt()

internal fun yearsInclusive(
    startYear: Year,
    endYear: Year,
): Int = yearsBetween(startYear, endYear) + 1
