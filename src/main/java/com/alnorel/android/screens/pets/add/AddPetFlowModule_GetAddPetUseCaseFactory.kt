package com.alnorel.android.screens.pets.add

import com.hl.symetec.bj2
import com.hl.symetec.hy5
import com.hl.symetec.iy5
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.model.PetModel
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor

/**
 * Adapts the module method to bj2 by reading each provider when get() is called.
 */
class AddPetFlowModule_GetAddPetUseCaseFactory(
  private val petRepositoryProvider: hy5<PetRepository>,
  private val interactorProvider: iy5<OnboardingTrackerActionInteractor>,
  private val mapperProvider: iy5<Mapper<Pet, PetModel>>,
) : bj2 {
  /**
   * Providers are passed in the module method's order: repository, interactor, mapper.
   */
  override fun `get`(): Any = AddPetFlowModule.getAddPetUseCase(petRepositoryProvider.`get`(),
      interactorProvider.`get`(), mapperProvider.`get`())
}
