package com.alnorel.android.screens.pets.edit

import com.hl.symetec.InstanceFactory
import com.hl.symetec.Provider
import com.hl.symetec.SchedulerChecks
import com.hl.symetec.Schedulers
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.model.PetModel
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.screens.pets.profile.PetProfileUseCase

/** Factory backing [PetProfileUseCase] construction. */
class EditPetFlowModule_GetPetProfileUseCaseFactory(
    private val petRepositoryProvider: Provider<PetRepository>,
    private val petModelMapperProvider: Provider<Mapper<Pet, PetModel>>
) : InstanceFactory<Any> {

  /**
   * Builds a new PetProfileUseCase on every call, with the pet mapper. It runs on Schedulers.IO
   * and posts to the thread returned by checkedMainThread.
   */
  override fun get(): Any {
    val petRepository = petRepositoryProvider.get()
    val petModelMapper = petModelMapperProvider.get()
    val ioScheduler = Schedulers.IO
    return PetProfileUseCase(petRepository, petModelMapper, ioScheduler,
        SchedulerChecks.checkedMainThread(ioScheduler, "io(...)", "mainThread(...)"))
  }
}
