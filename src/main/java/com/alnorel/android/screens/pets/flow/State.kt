/*
 * Models a pet step flow's UI state as Loading, Error or Data; Data computes the current step,
 * next-button enablement and the pet's kind and name from its steps, falling back to the existing
 * pet.
 */
package com.alnorel.android.screens.pets.flow

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.pets.domain.model.PetModel
import com.alnorel.android.screens.pets.flow.steps.PetFlowStepUiModel

interface State : BaseViewModel.UiState {

    val data: Data? get() = this as? Data

    data object Loading : State

    data object Error : State

    data class Data(
        val isAddPetFlow: Boolean,
        val steps: List<PetFlowStepUiModel>,
        val selectedStepIndex: Int = 0,
        val pet: PetModel? = null,
        val isBlockingLoading: Boolean = false,
    ) : State {

        /**
         * Evaluated at construction, so an empty step list or out-of-range index makes creating
         * Data throw.
         */
        val currentStep: PetFlowStepUiModel = steps[selectedStepIndex]

        /**
         * With three steps, index 2 equals lastIndex 2, so this is true.
         */
        val isLastStep = selectedStepIndex >= steps.lastIndex

        /**
         * Optional steps always allow proceeding; required ones only once valid.
         */
        private val canProceed = !currentStep.isRequired || currentStep.isValid

        private val addPetFlowMidway = isAddPetFlow && !isLastStep

        val isNextEnabled get() = canProceed

        val isAddPetFlowMidway get() = addPetFlowMidway

        // The kind chosen in the flow wins over the kind of the existing pet.
        val petKind: PetModel.Kind? get() = steps
            .filterIsInstance<PetFlowStepUiModel.Kind>()
            .firstOrNull()
            ?.selectedKind ?: pet?.kind

        fun requirePetKind() = requireNotNull(petKind)

        /**
         * Throws when neither the Name step nor the pet supplies a name.
         */
        fun requirePetName() = requireNotNull(
            steps
                .filterIsInstance<PetFlowStepUiModel.Name>()
                .firstOrNull()
                ?.name ?: pet?.name
        )
    }
}
