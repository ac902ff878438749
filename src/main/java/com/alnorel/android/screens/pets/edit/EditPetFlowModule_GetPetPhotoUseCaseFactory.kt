package com.alnorel.android.screens.pets.edit

import com.hl.symetec.InstanceFactory
import com.hl.symetec.Provider
import com.hl.symetec.SchedulerChecks
import com.hl.symetec.Schedulers
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.screens.pets.add.PetPhotoUseCase

/** Factory backing [PetPhotoUseCase] construction. */
class EditPetFlowModule_GetPetPhotoUseCaseFactory(
    private val petRepositoryProvider: Provider<PetRepository>
) : InstanceFactory<Any> {

  /**
   * Builds a new PetPhotoUseCase on every call. It runs on Schedulers.IO and posts results to the
   * thread returned by checkedMainThread.
   */
  override fun get(): Any {
    val petRepository = petRepositoryProvider.get()
    val ioScheduler = Schedulers.IO
    return PetPhotoUseCase(petRepository, ioScheduler,
        SchedulerChecks.checkedMainThread(ioScheduler, "io(...)", "mainThread(...)"))
  }
}
