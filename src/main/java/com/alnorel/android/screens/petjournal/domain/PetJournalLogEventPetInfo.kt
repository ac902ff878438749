/*
 * Pairs a pet's info with a selection flag kept apart from its own.
 */
package com.alnorel.android.screens.petjournal.domain

data class PetJournalLogEventPetInfo(val petInfo: PetJournalPetInfo, val isSelected: Boolean)
