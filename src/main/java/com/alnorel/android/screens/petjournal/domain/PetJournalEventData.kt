/*
 * Pairs one journal event with its id, seen flag and creation time.
 */
package com.alnorel.android.screens.petjournal.domain

import com.alnorel.android.screens.petjournal.domain.event.PetJournalEvent
import java.time.ZonedDateTime

data class PetJournalEventData(
    val id: String,
    val isSeen: Boolean,
    val createdAt: ZonedDateTime,
    val event: PetJournalEvent
)
