package com.alnorel.android.support

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Appends the in-app username and the current year and week of the year to the concern.
 */
fun formatConcern(concern: String, inappUsername: String): String =
    buildConcernText(concern, inappUsername)

/**
 * Example: "X.Y" with user "bob" becomes "X.Y [bob:<year>-<week>]".
 */
private fun buildConcernText(concern: String, inappUsername: String): String =
    "$concern [${inappUsername}:${currentWeekStamp()}]"

/**
 * Week numbers follow the default locale's calendar rules, so the same day can give different
 * stamps on different devices.
 */
private fun currentWeekStamp(): String =
    SimpleDateFormat(WEEK_STAMP_PATTERN, Locale.getDefault()).format(Date())

private const val WEEK_STAMP_PATTERN = "YYYY-ww"
