/*
 * Declares the one-shot effects a pet selection view model emits. They open tracker setup for a
 * chosen pet id, update listed fields of a pet, start adding a pet, or finish.
 */
package com.alnorel.android.superapp.ui.setup.petselection

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.pets.domain.model.PetField

sealed interface Effect : BaseViewModel.UiEffect {
    data class OpenTrackerSetup(
        val selectedPetId: Long
    ) : Effect

    data class OpenPetUpdateFlow(val petId: Long, val fieldsToUpdate: List<PetField>) : Effect
    data object OpenAddPetFlow : Effect
    data object Finish : Effect
}
