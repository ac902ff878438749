/*
 * Journal event carrying a vet's message, avatar image and chat link.
 */
package com.alnorel.android.screens.petjournal.domain.event

data class PetJournalVetChatEvent(
    val message: String,
    val vetAvatarUrl: String,
    val chatUrl: String
) : PetJournalEvent
