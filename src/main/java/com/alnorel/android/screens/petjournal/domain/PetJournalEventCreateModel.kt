/*
 * Carries what a new manual journal event needs: a date-time string, the pets it applies to, a
 * category and a description. equals and hashCode compare all four by value.
 */
package com.alnorel.android.screens.petjournal.domain

import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEventCategory

class PetJournalEventCreateModel(
    val dateTime: String,
    val petIds: List<Long>,
    val category: PetJournalManualEventCategory,
    val description: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PetJournalEventCreateModel) return false

        if (dateTime != other.dateTime) return false
        // List equality keeps order and duplicates, so ids 1,2 differ from 2,1 and from 1,2,2.
        if (petIds != other.petIds) return false
        if (category != other.category) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dateTime.hashCode()
        result = 31 * result + petIds.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "PetJournalEventCreateModel(dateTime=$dateTime, petIds=$petIds, category=$category, description=$description)"
    }
}
