/*
 * One-off navigation effects the log-event view model emits: a plain back, a back after deletion
 * that carries the category and pet names, or opening the add-pet flow.
 */
package com.alnorel.android.screens.petjournal.ui.logevent

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEventCategory
import com.alnorel.android.screens.pets.flow.PetFlowConfig

sealed interface Effect : BaseViewModel.UiEffect {

    data object GoBack : Effect

    data class GoBackAfterDeletion(
        val category: PetJournalManualEventCategory,
        val petNames: String
    ) : Effect

    data class OpenAddPetFlow(
        val config: PetFlowConfig
    ) : Effect
}
