/*
 * Holds a composable lambda that renders the gender step for a dog named Sirius, offering three
 * genders, with a callback that does nothing.
 */
package com.alnorel.android.screens.pets.flow.steps

import androidx.compose.runtime.Composable
import com.alnorel.android.screens.pets.domain.model.PetModel

internal val genderStepLambda: @Composable () -> Unit = {
    PetGenderStep(
        petName = "Sirius",
        petKind = PetModel.Kind.DOG,
        step = PetFlowStepUiModel.Gender(
            isEditEnabled = true,
            selectedGenderIndex = 0,
            genders = listOf(PetModel.Gender.MALE, PetModel.Gender.FEMALE, PetModel.Gender.OTHER)
        ),
        onGenderSelected = { },
    )
}
