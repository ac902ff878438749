/*
 * Builds a new PetPhotoUseCase on every get(), with repository work on Schedulers.io() and
 * AndroidSchedulers.mainThread() as the post-execution scheduler.
 */
package com.alnorel.android.screens.pets.edit

import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.screens.pets.add.PetPhotoUseCase

/** Factory backing [PetPhotoUseCase] construction. */
class EditPetFlowModule_GetPetPhotoUseCaseFactory(
    private val petRepositoryProvider: Provider<PetRepository>
) : Factory<Any> {

  override fun get(): Any {
    val petRepository = petRepositoryProvider.get()
    val ioScheduler = Schedulers.io()
    // The arguments go repository, work scheduler, result scheduler, the same order the other use
    // case factories here use.
    return PetPhotoUseCase(petRepository, ioScheduler,
        AndroidSchedulers.mainThread())
  }
}
