package com.alnorel.android.screens.pets.edit

import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.model.PetModel
import com.alnorel.android.repositories.PetRepository

/** Factory backing [EditPetUseCase] construction. */
class EditPetFlowModule_GetEditPetUseCaseFactory(
    petRepositoryProvider: Provider<PetRepository>,
    petModelMapperProvider: Provider<Mapper<Pet, PetModel>>
) : Factory<Any> {
  /**
   * Accepted and stored as Provider; get() is the only call made on
   * it.
   */
  private val petRepositoryProvider: Provider<PetRepository> = petRepositoryProvider

  private val petModelMapperProvider: Provider<Mapper<Pet, PetModel>> = petModelMapperProvider

  /**
   * Builds a new EditPetUseCase on every call. Repository work runs on Schedulers.IO, and
   * AndroidSchedulers.mainThread() is passed as the post-execution thread.
   */
  override fun get(): Any {
    val petRepository = petRepositoryProvider.get()
    val petModelMapper = petModelMapperProvider.get()
    val ioScheduler = Schedulers.io()
    return EditPetUseCase(petRepository, petModelMapper, ioScheduler,
        AndroidSchedulers.mainThread())
  }
}
