/*
 * Builds a new PetProfileUseCase on every get() from the repository provider and the
 * Pet-to-PetModel mapper provider.
 */
package com.alnorel.android.screens.pets.edit

import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.model.PetModel
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.screens.pets.profile.PetProfileUseCase

/** Factory backing [PetProfileUseCase] construction. */
class EditPetFlowModule_GetPetProfileUseCaseFactory(
    private val petRepositoryProvider: Provider<PetRepository>,
    private val petModelMapperProvider: Provider<Mapper<Pet, PetModel>>
) : Factory<Any> {

  override fun get(): Any {
    val petRepository = petRepositoryProvider.get()
    val petModelMapper = petModelMapperProvider.get()
    val ioScheduler = Schedulers.io()
    // Schedulers.io() is the thread executor and AndroidSchedulers.mainThread() is the
    // post-execution scheduler, so the profile request is not run on the main thread.
    return PetProfileUseCase(petRepository, petModelMapper, ioScheduler,
        AndroidSchedulers.mainThread())
  }
}
