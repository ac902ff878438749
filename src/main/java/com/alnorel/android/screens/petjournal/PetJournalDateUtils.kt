/*
 * Turns journal timestamps into display text: a recency bucket header, a full or short date, and a
 * compact elapsed-time label. The functions are independent and each reads the clock and default
 * zone itself, so results shift with the current time.
 */
package com.alnorel.android.screens.petjournal

import com.alnorel.android.screens.petjournal.domain.PetJournalDateHeader
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Locale

object PetJournalDateUtils {

    /**
     * Built once without a locale, so the month abbreviation follows the default locale; the day
     * always has two digits, such as 05.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("MMM dd")

    /**
     * Tests the boundaries from newest to oldest in the system zone, and the first one the instant
     * is strictly after wins, so an instant exactly on a boundary drops to the older bucket. On a
     * Wednesday, LastWeek starts at the Monday nine days back.
     */
    fun classifyDateHeader(zonedDateTime: ZonedDateTime): PetJournalDateHeader {
        val zoneId = ZoneId.systemDefault()
        val dateTimeWithZone = zonedDateTime.withZoneSameInstant(zoneId)
        val currentDate = LocalDate.now()

        val startOfDay = currentDate.atStartOfDay(zoneId)
        val startOfYesterday = currentDate.minusDays(1).atStartOfDay(zoneId)
        val betweenLastWeekAndYesterday = currentDate
            .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
            .atStartOfDay(zoneId)
            .minusWeeks(1)
        val betweenLastMonthAndLastWeek = currentDate
            .withDayOfMonth(1)
            .atStartOfDay(zoneId)
            .minusMonths(1)

        return when {
            dateTimeWithZone.isAfter(startOfDay) -> PetJournalDateHeader.Today
            dateTimeWithZone.isAfter(startOfYesterday) -> PetJournalDateHeader.Yesterday
            dateTimeWithZone.isAfter(betweenLastWeekAndYesterday) -> PetJournalDateHeader.LastWeek
            dateTimeWithZone.isAfter(betweenLastMonthAndLastWeek) -> PetJournalDateHeader.LastMonth
            else -> PetJournalDateHeader.Older
        }
    }

    /**
     * A new formatter is built per call with the given locale, giving the full weekday, the full
     * month and an unpadded day; the input keeps its own zone.
     */
    fun formatFullDate(zonedDateTime: ZonedDateTime, locale: Locale): String {
        return zonedDateTime.format(DateTimeFormatter.ofPattern("EEEE, MMMM d", locale))
    }

    /**
     * Formats in the input's own zone, unlike classifyDateHeader, which converts to the system
     * zone first.
     */
    fun createDateHeader(zonedDateTime: ZonedDateTime): PetJournalDateHeader {
        return PetJournalDateHeader.Date(
            date = zonedDateTime.format(dateFormatter)
        )
    }

    /**
     * Each count truncates toward zero, and the smallest unit under its limit wins: 90 seconds
     * prints 1m, 30 hours prints 1d, and 20 days prints 2w.
     */
    fun formatRelativeTime(zonedDateTime: ZonedDateTime): String {
        val now = ZonedDateTime.now()

        val weeks = ChronoUnit.WEEKS.between(zonedDateTime, now)
        val days = ChronoUnit.DAYS.between(zonedDateTime, now)
        val hours = ChronoUnit.HOURS.between(zonedDateTime, now)
        val minutes = ChronoUnit.MINUTES.between(zonedDateTime, now)
        val seconds = ChronoUnit.SECONDS.between(zonedDateTime, now)

        return when {
            seconds < 60 -> "${seconds}s"
            minutes < 60 -> "${minutes}m"
            hours < 24 -> "${hours}h"
            days < 7 -> "${days}d"
            else -> "${weeks}w"
        }
    }
}
