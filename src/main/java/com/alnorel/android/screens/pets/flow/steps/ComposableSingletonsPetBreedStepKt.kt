/*
 * Holds a composable lambda that renders the breed step with a fixed pet name, a list of five
 * breeds and a selection callback that does nothing.
 */
package com.alnorel.android.screens.pets.flow.steps

import androidx.compose.runtime.Composable
import com.alnorel.android.screens.pets.domain.model.BreedModel

/**
 * Internal, so only code in the same module can reach it, and it can run only inside a
 * composition.
 */
internal val breedStepLambda: @Composable () -> Unit = {
    PetBreedStep(
        petName = "Sirius",
        step = PetFlowStepUiModel.Breed(
            isEditEnabled = true,
            currentBreedId = "",
            breeds = listOf(
                BreedModel(id = "1", name = "Labrador Retriever"),
                BreedModel(id = "2", name = "Golden Retriever"),
                BreedModel(id = "3", name = "German Shepherd"),
                BreedModel(id = "4", name = "Chihuahua"),
                BreedModel(id = "5", name = "American Pit Bull Terrier")
            )
        ),
        onBreedSelected = { },
    )
}
