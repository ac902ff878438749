/*
 * Gives Dagger a Factory for AddPetUseCase that delegates to AddPetFlowModule.getAddPetUseCase, so
 * the module method stays the one place that picks schedulers.
 */
package com.alnorel.android.screens.pets.add

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.model.PetModel
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor

/**
 * Adapts the module method to Factory by reading each provider when get() is called.
 */
class AddPetFlowModule_GetAddPetUseCaseFactory(
  private val petRepositoryProvider: Provider<PetRepository>,
  private val interactorProvider: Provider<OnboardingTrackerActionInteractor>,
  private val mapperProvider: Provider<Mapper<Pet, PetModel>>,
) : Factory<AddPetUseCase> {
  /**
   * Each get() call produces a new AddPetUseCase, because this class keeps no instance of its own.
   */
  override fun `get`(): AddPetUseCase = AddPetFlowModule.getAddPetUseCase(petRepositoryProvider.`get`(),
      interactorProvider.`get`(), mapperProvider.`get`())
}
