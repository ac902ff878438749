/*
 * Assembles an EditPetFlowPresenter from four use cases and an ErrorHandler, pulling each one from
 * its Provider on every get() call.
 */
package com.alnorel.android.screens.pets.edit

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.pets.add.PetPhotoUseCase
import com.alnorel.android.screens.pets.profile.PetProfileUseCase

/** Factory backing [EditPetFlowPresenter] construction. */
class EditPetFlowModule_GetPresenterFactory(
    editPetUseCaseProvider: Provider<EditPetUseCase>,
    petPhotoUseCaseProvider: Provider<PetPhotoUseCase>,
    petProfileUseCaseProvider: Provider<PetProfileUseCase>,
    removePetUseCaseProvider: Provider<RemovePetUseCase>,
    errorHandlerProvider: Provider<ErrorHandler>
) : Factory<Any> {
  private val editPetUseCaseProvider: Provider<EditPetUseCase> = editPetUseCaseProvider

  private val petPhotoUseCaseProvider: Provider<PetPhotoUseCase> = petPhotoUseCaseProvider

  private val petProfileUseCaseProvider: Provider<PetProfileUseCase> = petProfileUseCaseProvider

  private val removePetUseCaseProvider: Provider<RemovePetUseCase> = removePetUseCaseProvider

  private val errorHandlerProvider: Provider<ErrorHandler> = errorHandlerProvider

  /**
   * Each provider is read exactly once per call, so the presenter gets whatever instances those
   * providers hand out at that moment. Nothing is held by this factory.
   */
  override fun get(): Any {
    val editPetUseCase = editPetUseCaseProvider.get()
    val petPhotoUseCase = petPhotoUseCaseProvider.get()
    val profileUseCase = petProfileUseCaseProvider.get()
    val removePetUseCase = removePetUseCaseProvider.get()
    val errorHandler = errorHandlerProvider.get()
    // The constructor order is profile, photo, remove, edit, then error handler, which is not the
    // order the providers are declared in. A wrong order only fails to compile because every
    // argument has a distinct type.
    return EditPetFlowPresenter(profileUseCase, petPhotoUseCase, removePetUseCase, editPetUseCase, errorHandler)
  }
}
