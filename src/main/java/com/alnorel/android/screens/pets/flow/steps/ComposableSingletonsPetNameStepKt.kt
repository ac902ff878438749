/*
 * Holds a composable lambda that renders the plain name step with a fixed name and an empty change
 * callback.
 */
package com.alnorel.android.screens.pets.flow.steps

import androidx.compose.runtime.Composable

internal val nameStepLambda: @Composable () -> Unit = {
    PetNameStep(
        step = PetFlowStepUiModel.Name(
            isEditEnabled = true,
            name = "Sirius"
        ),
        onNameChanged = { },
    )
}
