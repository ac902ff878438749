/*
 * Pairs one date header with its events; header is a computed alias that returns dateHeader.
 */
package com.alnorel.android.screens.petjournal.ui

import com.alnorel.android.screens.petjournal.domain.PetJournalDateHeader
import com.alnorel.android.screens.petjournal.domain.PetJournalEventData

data class PetJournalSection(
    val dateHeader: PetJournalDateHeader,
    val events: List<PetJournalEventData>,
) {
    val header
        get() = dateHeader
}
