package com.alnorel.android.screens.pets.profile


import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * Builds the full month name, the ordinal day and the year. It defaults to English, not the device
 * locale.
 */
fun LocalDate.formatDate(
    locale: Locale = Locale.ENGLISH
): String {
    val month = this.month.getDisplayName(TextStyle.FULL, locale)
    return month + " " + dayOfMonth.formatToOrdinal(locale) + ", " + year
}

/**
 * The number with its English ordinal suffix: 1st, 2nd, 3rd, 4th, 11th, 12th, 13th, 21st...
 */
private fun Int.formatToOrdinal(locale: Locale): String {
    val suffix = when {
        this % 100 in 11..13 -> "th"
        this % 10 == 1 -> "st"
        this % 10 == 2 -> "nd"
        this % 10 == 3 -> "rd"
        else -> "th"
    }
    return String.format(locale, "%d%s", this, suffix)
}
