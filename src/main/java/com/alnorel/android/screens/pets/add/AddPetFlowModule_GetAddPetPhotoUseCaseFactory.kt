/*
 * Builds a PetPhotoUseCase for Dagger by pulling a PetRepository from its provider and passing it
 * to AddPetFlowModule.
 */
package com.alnorel.android.screens.pets.add

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.repositories.PetRepository

class AddPetFlowModule_GetAddPetPhotoUseCaseFactory(
  private val petRepositoryProvider: Provider<PetRepository>,
) : Factory<PetPhotoUseCase> {
  override fun `get`(): PetPhotoUseCase = AddPetFlowModule.getAddPetPhotoUseCase(petRepositoryProvider.`get`())
}
