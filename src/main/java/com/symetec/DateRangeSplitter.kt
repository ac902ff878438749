package com.symetec

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale

object DateRangeSplitter {
    
    /**
     * Split date range into monthly segments
     */
    fun splitIntoMonths(firstAvailableDate: LocalDate, today: LocalDate): List<DateRange> {
        // Months are counted between first days, so the day of month never matters. A first date
        // in January and today in April give 3.
        val firstMonth = firstAvailableDate.withDayOfMonth(1)
        val currentMonth = today.withDayOfMonth(1)
        val lastMonth = currentMonth.minusMonths(1)
        val remainingMonths = ChronoUnit.MONTHS.between(firstMonth, currentMonth)

        // Create the special last and current month segments
        val lastMonthSegment = DateRange(
            startDate = lastMonth,
            endDate = lastMonth.with(TemporalAdjusters.lastDayOfMonth())
        )
        val currentMonthSegment = DateRange(
            startDate = currentMonth,
            endDate = currentMonth.with(TemporalAdjusters.lastDayOfMonth())
        )

        return when {
            // Zero or less means the first date falls in the current month or later, so only the
            // current month is returned.
            remainingMonths <= 0 -> listOf(currentMonthSegment)
            remainingMonths == 1L -> listOf(lastMonthSegment, currentMonthSegment)
            else -> {
                val segments = mutableListOf<DateRange>()

                // Add regular monthly segments from the first available month up to, but not including, last month
                repeat(remainingMonths.toInt() - 1) { monthOffset ->
                    val start = firstMonth.plusMonths(monthOffset.toLong())
                    val end = start.with(TemporalAdjusters.lastDayOfMonth())
                    segments.add(DateRange(start, end))
                }

                // Add the special last and current month segments
                segments.add(lastMonthSegment)
                segments.add(currentMonthSegment)

                segments
            }
        }
    }

    /**
     * Split date range into weekly segments
     */
    fun splitIntoWeeks(firstAvailableDate: LocalDate, today: LocalDate, locale: Locale): List<DateRange> {
        // The week start depends on the locale, so the first week may begin before
        // firstAvailableDate. Every segment spans 7 days, start through start plus 6.
        val firstWeek = firstAvailableDate.with(WeekFields.of(locale).dayOfWeek(), 1)
        val currentWeek = today.with(WeekFields.of(locale).dayOfWeek(), 1)
        val lastWeek = currentWeek.minusWeeks(1)
        val remainingWeeks = ChronoUnit.WEEKS.between(firstWeek, currentWeek)

        // Create the special last and current week segments
        val lastWeekSegment = DateRange(
            startDate = lastWeek,
            endDate = lastWeek.plusDays(6)
        )
        val currentWeekSegment = DateRange(
            startDate = currentWeek,
            endDate = currentWeek.plusDays(6)
        )

        return when {
            remainingWeeks <= 0 -> listOf(currentWeekSegment)
            remainingWeeks == 1L -> listOf(lastWeekSegment, currentWeekSegment)
            else -> {
                val segments = mutableListOf<DateRange>()

                // Add regular weekly segments from the first available week up to, but not including, last week
                repeat(remainingWeeks.toInt() - 1) { weekOffset ->
                    val start = firstWeek.plusWeeks(weekOffset.toLong())
                    val end = start.plusDays(6)
                    segments.add(DateRange(start, end))
                }

                // Add the special last and current week segments
                segments.add(lastWeekSegment)
                segments.add(currentWeekSegment)

                segments
            }
        }
    }
}
