/*
 * Inputs for the pet journal view model: reload, load the next page, or a click action.
 */
package com.alnorel.android.screens.petjournal.ui

import com.alnorel.android.mvvm.BaseViewModel

sealed interface Event : BaseViewModel.UiEvent {
    data object ReloadPetJournal : Event
    data object LoadNextPage : Event
    data class OnClickAction(val clickAction: PetJournalClickAction) : Event
}
