/*
 * Creates a pet through the repository and, only when creation succeeds, reports the add-your-pet
 * onboarding action.
 */
package com.alnorel.android.screens.pets.domain.usecase

import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import com.alnorel.android.screens.pets.domain.PetRepository
import com.alnorel.android.screens.pets.domain.model.CreatePetModel
import com.alnorel.android.screens.pets.domain.model.PetModel

class AddPetUseCase(
    private val petRepository: PetRepository,
    private val onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor
) {
    suspend fun createPet(createPetModel: CreatePetModel): Result<PetModel> {
        val createResult = petRepository.createPet(createPetModel)
        // A successfully created pet completes the matching onboarding step
        if (createResult.isSuccess) {
            onboardingTrackerActionInteractor.handleAction(OnboardingActionType.ADD_YOUR_PET)
        }
        // The repository's Result is returned unchanged, so a failed creation reaches the caller
        // with its own exception and triggers no onboarding action.
        return createResult
    }
}
