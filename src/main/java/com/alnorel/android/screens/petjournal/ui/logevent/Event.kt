/*
 * User actions the log-event screen sends to its view model: pick a category and date, toggle
 * pets, edit the note, add or reload pets, and save or delete.
 */
package com.alnorel.android.screens.petjournal.ui.logevent

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEventCategory

sealed interface Event : BaseViewModel.UiEvent {

    data class SetCategoryType(val category: PetJournalManualEventCategory) : Event

    /**
     * The selected date arrives as a millisecond Long, not as a date type.
     */
    data class OnDateSelected(val dateMillis: Long) : Event

    data class OnPetChecked(
        val petId: Long,
        val isChecked: Boolean
    ) : Event

    data class OnNoteChanged(val text: String) : Event

    data object OnAddPetClick : Event

    data object ReloadPets : Event

    data object SaveActivity : Event

    data object DeleteActivity : Event
}
