/*
 * Builds a new RemovePetUseCase per get(), with deletion run on Schedulers.io() and
 * AndroidSchedulers.mainThread() as the post-execution scheduler.
 */
package com.alnorel.android.screens.pets.edit

import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.repositories.PetRepository

/** Factory backing [RemovePetUseCase] construction. */
class EditPetFlowModule_GetRemovePetUseCaseFactory(
    private val petRepositoryProvider: Provider<PetRepository>
) : Factory<Any> {

  override fun get(): Any {
    val petRepository = petRepositoryProvider.get()
    val ioScheduler = Schedulers.io()
    return RemovePetUseCase(petRepository, ioScheduler,
        AndroidSchedulers.mainThread())
  }
}
