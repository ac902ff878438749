/*
 * Upsell journal entry; the PetJournalEvent extension accessors read every field except
 * description.
 */
package com.alnorel.android.screens.petjournal.domain.event

data class PetJournalCareUpsellEvent(
    val title: String,
    val description: String,
    val avatarImageUrl: String,
    val imageUrl: String,
    val ctaUrl: String,
    val ctaText: String
) : PetJournalEvent
