/*
 * Holds a composable lambda that renders the weight step for a dog, with empty callbacks for
 * weight and unit changes.
 */
package com.alnorel.android.screens.pets.flow.steps

import androidx.compose.runtime.Composable
import com.alnorel.android.screens.pets.domain.model.PetModel

internal val weightStepLambda: @Composable () -> Unit = {
    PetWeightStep(
        petName = "Sirius",
        step = PetFlowStepUiModel.Weight(
            isEditEnabled = true,
            petKind = PetModel.Kind.DOG,
            totalWeight = "30"
        ),
        onWeightChanged = { },
        onUnitSelected = { },
    )
}
