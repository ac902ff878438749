/*
 * Builds an AddPetFlowPresenter for Dagger through AddPetFlowModule.getPresenter, reading all
 * three providers on each get() call.
 */
package com.alnorel.android.screens.pets.add

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.screens.ErrorHandler

class AddPetFlowModule_GetPresenterFactory(
  private val errorHandlerProvider: Provider<ErrorHandler>,
  private val addPetUseCaseProvider: Provider<AddPetUseCase>,
  private val petPhotoUseCaseProvider: Provider<PetPhotoUseCase>,
) : Factory<AddPetFlowPresenter> {
  /**
   * The error handler is the first constructor provider but the last module argument, so a change
   * to either order must keep this call matching.
   */
  override fun `get`(): AddPetFlowPresenter = AddPetFlowModule.getPresenter(addPetUseCaseProvider.`get`(),
      petPhotoUseCaseProvider.`get`(), errorHandlerProvider.`get`())
}
