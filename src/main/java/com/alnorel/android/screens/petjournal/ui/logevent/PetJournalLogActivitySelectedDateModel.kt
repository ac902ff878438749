/*
 * Pairs a selected date's millisecond value with its preformatted display text.
 */
package com.alnorel.android.screens.petjournal.ui.logevent

data class PetJournalLogActivitySelectedDateModel(
    val selectedDateMillis: Long,
    val formattedSelectedDate: String,
)
