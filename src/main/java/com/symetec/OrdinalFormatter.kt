package com.symetec

import java.util.Locale

/** Writes a day number as an ordinal, such as 1st, 2nd, 3rd, 11th or 22nd. */
object OrdinalFormatter {

    /** Only English has suffixes here; other locales get the plain number. */
    fun format(number: Int, locale: Locale): String {
        if (locale.language != Locale.ENGLISH.language) return number.toString()
        val suffix = when {
            number % 100 in 11..13 -> "th"
            number % 10 == 1 -> "st"
            number % 10 == 2 -> "nd"
            number % 10 == 3 -> "rd"
            else -> "th"
        }
        return "$number$suffix"
    }
}
