/*
 * Builds the pet flow's view model and its two use cases, each provider marked PerActivity. Both
 * use cases are built on the same PetRepository passed in, and the view model gets that
 * repository, those use cases and the flow config.
 */
package com.alnorel.android.screens.pets.flow

import com.alnorel.android.di.PerActivity
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import com.alnorel.android.screens.pets.domain.PetRepository
import com.alnorel.android.screens.pets.domain.usecase.AddPetUseCase
import com.alnorel.android.screens.pets.domain.usecase.QueryBreedsUseCase

internal object PetFlowModule {
    @PerActivity
    fun providePetFlowViewModel(
        petFlowConfig: PetFlowConfig,
        petRepository: PetRepository,
        addPetUseCase: AddPetUseCase,
        queryBreedsUseCase: QueryBreedsUseCase,
    ): PetFlowViewModel {
        return PetFlowViewModel(
            config = petFlowConfig,
            petRepository = petRepository,
            addPetUseCase = addPetUseCase,
            queryBreedsUseCase = queryBreedsUseCase,
        )
    }

    /**
     * Adding a pet also takes the onboarding tracker interactor, so this use case depends on
     * onboarding as well as on the repository.
     */
    @PerActivity
    fun provideAddPetUseCase(
        petRepository: PetRepository,
        onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor
    ): AddPetUseCase = AddPetUseCase(petRepository, onboardingTrackerActionInteractor)

    @PerActivity
    fun provideQueryBreedsUseCase(petRepository: PetRepository): QueryBreedsUseCase {
        return QueryBreedsUseCase(petRepository)
    }

}
