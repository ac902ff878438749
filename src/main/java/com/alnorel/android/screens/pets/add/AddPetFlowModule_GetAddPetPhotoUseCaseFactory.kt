package com.alnorel.android.screens.pets.add

import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.alnorel.android.repositories.PetRepository

class AddPetFlowModule_GetAddPetPhotoUseCaseFactory(
  private val petRepositoryProvider: iy5<PetRepository>,
) : bj2 {
  /**
   * Reads the repository provider on every call and passes the result to the module method.
   */
  override fun `get`(): Any = AddPetFlowModule.getAddPetPhotoUseCase(petRepositoryProvider.`get`())
}
