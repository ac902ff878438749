/*
 * Holds a composable lambda that renders the kind step with three kinds to choose from and a
 * callback that does nothing.
 */
package com.alnorel.android.screens.pets.flow.steps

import androidx.compose.runtime.Composable
import com.alnorel.android.screens.pets.domain.model.PetModel

internal val kindStepLambda: @Composable () -> Unit = {
    PetKindStep(
        petName = "Sirius",
        step = PetFlowStepUiModel.Kind(
            isEditEnabled = true,
            selectedKindIndex = 0,
            kinds = listOf(PetModel.Kind.DOG, PetModel.Kind.CAT, PetModel.Kind.OTHER)
        ),
        onKindSelected = { },
    )
}
