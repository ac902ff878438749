/*
 * Carries the edited date, pets, category and description of an existing journal event, keyed by
 * eventId, to the repository's update call.
 */
package com.alnorel.android.screens.petjournal.domain

import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEventCategory

data class PetJournalEventUpdateModel(
    val eventId: String,
    val dateTime: String,
    val petIds: List<Long>,
    val category: PetJournalManualEventCategory,
    val description: String
)
