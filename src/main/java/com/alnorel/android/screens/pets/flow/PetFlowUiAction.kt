/*
 * Defines the closed set of user actions the pet flow screen reports, each a data class carrying
 * the single value the user entered or picked.
 */
package com.alnorel.android.screens.pets.flow

import com.alnorel.android.screens.pets.domain.model.PetModel
import java.time.LocalDate

sealed interface PetFlowUiAction {
    data class OnGenderSelected(val gender: PetModel.Gender) : PetFlowUiAction
    data class OnKindSelected(val kind: PetModel.Kind) : PetFlowUiAction
    data class OnBirthdaySelected(val date: LocalDate) : PetFlowUiAction
    data class OnBreedQueryChanged(val query: String) : PetFlowUiAction
    data class OnNameChanged(val name: String) : PetFlowUiAction
    data class OnAvatarSelected(val avatarUri: String) : PetFlowUiAction
    /**
     * Weight arrives in two forms: raw typed text here, and an Int when a preset option is picked.
     */
    data class OnWeightChanged(val weightInput: String) : PetFlowUiAction
    data class OnWeightOptionSelected(val weightOption: Int) : PetFlowUiAction
}
