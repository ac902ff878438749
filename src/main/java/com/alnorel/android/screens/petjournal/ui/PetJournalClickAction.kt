/*
 * Lists the clicks the pet journal feed can report, each carrying only what its handler needs: a
 * selector type, the clicked event's data, or an upsell URL that may be null.
 */
package com.alnorel.android.screens.petjournal.ui

import com.alnorel.android.screens.petjournal.domain.PetJournalEventData

sealed interface PetJournalClickAction {
    data class OnSelectorClick(val selectorType: PetJournalFeedEventsSelectorType) : PetJournalClickAction
    data class OnEventClick(val eventData: PetJournalEventData) : PetJournalClickAction
    data object OnLogActivityClick : PetJournalClickAction
    data class OnUpsellCtaClick(val url: String?) : PetJournalClickAction
    data class OnAcceptFamilyInviteClick(val eventData: PetJournalEventData) : PetJournalClickAction
    data class OnDeclineFamilyInviteClick(val eventData: PetJournalEventData) : PetJournalClickAction
}
