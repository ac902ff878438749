package com.alnorel.android.screens.pets.profile

import com.symetec.formatToOrdinal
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
