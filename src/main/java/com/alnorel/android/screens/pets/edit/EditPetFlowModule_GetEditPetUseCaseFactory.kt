package com.alnorel.android.screens.pets.edit

import com.hl.symetec.ConcreteProvider
import com.hl.symetec.InstanceFactory
import com.hl.symetec.Provider
import com.hl.symetec.SchedulerChecks
import com.hl.symetec.Schedulers
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.model.PetModel
import com.alnorel.android.repositories.PetRepository

/** Factory backing [EditPetUseCase] construction. */
class EditPetFlowModule_GetEditPetUseCaseFactory(
    petRepositoryProvider: ConcreteProvider<PetRepository>,
    petModelMapperProvider: Provider<Mapper<Pet, PetModel>>
) : InstanceFactory<Any> {
  /**
   * Accepted as ConcreteProvider but stored as Provider, because get() is the only call made on
   * it.
   */
  private val petRepositoryProvider: Provider<PetRepository> = petRepositoryProvider

  private val petModelMapperProvider: Provider<Mapper<Pet, PetModel>> = petModelMapperProvider

  /**
   * Builds a new EditPetUseCase on every call. Repository work runs on Schedulers.IO, and
   * SchedulerChecks.checkedMainThread of that scheduler is passed as the post-execution thread.
   */
  override fun get(): Any {
    val petRepository = petRepositoryProvider.get()
    val petModelMapper = petModelMapperProvider.get()
    val ioScheduler = Schedulers.IO
    return EditPetUseCase(petRepository, petModelMapper, ioScheduler,
        SchedulerChecks.checkedMainThread(ioScheduler, "io(...)", "mainThread(...)"))
  }
}
