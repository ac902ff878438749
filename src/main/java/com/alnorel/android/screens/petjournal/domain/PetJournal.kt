/*
 * Holds loaded journal events with date bounds and a total count. hasItems is true for an empty
 * list with count 3.
 */
package com.alnorel.android.screens.petjournal.domain

import java.time.ZonedDateTime

data class PetJournal(
    val events: List<PetJournalEventData>,
    val oldestEventDateTime: ZonedDateTime?,
    val newestEventDateTime: ZonedDateTime?,
    val totalItemsCount: Int
) {
    val hasItems: Boolean get() = events.isNotEmpty() || totalItemsCount > 0
}
