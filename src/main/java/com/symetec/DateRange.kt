package com.symetec

import java.time.LocalDate

/**
 * A span of days, [start] and [end] both included.
 */
data class DateRange(
    val startDate: LocalDate,
    val endDate: LocalDate,
)
