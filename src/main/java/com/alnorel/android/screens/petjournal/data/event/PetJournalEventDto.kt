/*
 * Sealed, stateless base of the journal event classes; each subclass defines its own equality.
 */
package com.alnorel.android.screens.petjournal.data.event

sealed class PetJournalEventDto {
}
