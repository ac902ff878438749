package com.alnorel.android.screens.pets.add

import com.hl.symetec.bj2
import com.hl.symetec.hy5
import com.hl.symetec.iy5
import com.alnorel.android.screens.ErrorHandler

class AddPetFlowModule_GetPresenterFactory(
  private val errorHandlerProvider: hy5<ErrorHandler>,
  private val addPetUseCaseProvider: iy5<AddPetUseCase>,
  private val petPhotoUseCaseProvider: iy5<PetPhotoUseCase>,
) : bj2 {
  /**
   * The error handler provider is declared first but passed last, matching getPresenter's
   * parameter order.
   */
  override fun `get`(): Any = AddPetFlowModule.getPresenter(addPetUseCaseProvider.`get`(),
      petPhotoUseCaseProvider.`get`(), errorHandlerProvider.`get`())
}
