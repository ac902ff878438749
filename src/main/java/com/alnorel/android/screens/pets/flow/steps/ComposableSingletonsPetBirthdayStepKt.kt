/*
 * Holds a composable lambda that renders the birthday step with a fixed pet name, no birthdate and
 * a callback that does nothing.
 */
package com.alnorel.android.screens.pets.flow.steps

import androidx.compose.runtime.Composable

internal val birthdayStepLambda: @Composable () -> Unit = {
    PetBirthdayStep(
        petName = "Sirius",
        step = PetFlowStepUiModel.Birthday(
            hasEditAccess = true,
            birthdate = null
        ),
        onDateSelected = { }
    )
}
