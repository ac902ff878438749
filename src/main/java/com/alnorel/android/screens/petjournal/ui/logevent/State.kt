/*
 * Holds the log event screen's UI state, including whether it creates or edits an event, and a
 * label built from the selected pets.
 */
package com.alnorel.android.screens.petjournal.ui.logevent

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.petjournal.domain.PetJournalLogEventPetInfo
import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEventCategory
import com.alnorel.android.screens.petjournal.domain.filterSelectedPetInfos

data class State(
    val type: Type,
    val category: PetJournalManualEventCategory,
    val pets: List<PetJournalLogEventPetInfo>,
    val isSaveButtonEnabled: Boolean,
    val note: String,
    val selectedDate: PetJournalLogActivitySelectedDateModel,
    val isLoading: Boolean
) : BaseViewModel.UiState {
    enum class Type {
        CREATE, EDIT
    }

    /**
     * Recomputed on each read from the pets that filterSelectedPetInfos keeps, e.g. names Rex and
     * Milo give "Rex, Milo".
     */
    val petsLabel: String
        get() = pets.filterSelectedPetInfos().joinToString(", ") { it.name }
}
