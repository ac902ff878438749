package com.alnorel.android.screens.pets.edit

import com.hl.symetec.InstanceFactory
import com.hl.symetec.Provider
import com.hl.symetec.SchedulerChecks
import com.hl.symetec.Schedulers
import com.alnorel.android.repositories.PetRepository

/** Factory backing [RemovePetUseCase] construction. */
class EditPetFlowModule_GetRemovePetUseCaseFactory(
    private val petRepositoryProvider: Provider<PetRepository>
) : InstanceFactory<Any> {

  override fun get(): Any {
    val petRepository = petRepositoryProvider.get()
    val ioScheduler = Schedulers.IO
    return RemovePetUseCase(petRepository, ioScheduler,
        SchedulerChecks.checkedMainThread(ioScheduler, "io(...)", "mainThread(...)"))
  }
}
