/*
 * Journal event holding a title, two images and a call-to-action link with its label.
 */
package com.alnorel.android.screens.petjournal.domain.event

data class PetJournalTrackerUpsellEvent(
    val title: String,
    val avatarImageUrl: String,
    val imageUrl: String,
    val ctaUrl: String,
    val ctaText: String
) : PetJournalEvent
