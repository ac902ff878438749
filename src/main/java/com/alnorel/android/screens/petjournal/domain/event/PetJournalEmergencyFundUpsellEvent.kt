/*
 * Upsell entry with no image or description, so previewUrl() returns null for it.
 */
package com.alnorel.android.screens.petjournal.domain.event

data class PetJournalEmergencyFundUpsellEvent(
    val title: String,
    val avatarImageUrl: String,
    val ctaUrl: String,
    val ctaText: String
) : PetJournalEvent
