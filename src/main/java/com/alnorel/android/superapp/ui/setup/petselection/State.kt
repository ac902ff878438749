/*
 * Models the pet-selection screen as loading, loaded data or a captured error. Loaded data holds
 * the pets, which setup step is showing and whether a blocking loader covers it.
 */
package com.alnorel.android.superapp.ui.setup.petselection

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.pets.domain.model.PetField

sealed interface State : BaseViewModel.UiState {
    data object Loading : State
    data class Data(
        val pets: List<Pet>,
        val hasNonApplicablePets: Boolean,
        val step: Step = Step.SELECTION,
        val isBlockingLoading: Boolean = false,
    ) : State {
        /**
         * Returns the first pet flagged as selected in list order, or null when none is; any later
         * selected pets are ignored.
         */
        fun findSelectedPet(): Pet? {
            return pets.firstOrNull { it.isSelected }
        }
    }

    data class Error(val throwable: Throwable) : State

    data class Pet(
        val id: Long,
        val name: String,
        val breed: String,
        val avatarUrl: String?,
        val isSelected: Boolean,
        val fieldsToUpdate: List<PetField> = emptyList(),
    )

    /**
     * New Data starts at SELECTION unless a step is passed.
     */
    enum class Step {
        SELECTION,
        UPDATE_INFO
    }
}
