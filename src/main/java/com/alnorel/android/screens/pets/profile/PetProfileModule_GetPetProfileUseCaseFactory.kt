/*
 * Builds a new PetProfileUseCase on each get call from a repository and a Pet-to-PetModel mapper
 * taken from their providers. It pairs them with the RxJava io scheduler for the work and the
 * Android main-thread scheduler for delivering results.
 */
package com.alnorel.android.screens.pets.profile

import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.model.PetModel
import com.alnorel.android.repositories.PetRepository

class PetProfileModule_GetPetProfileUseCaseFactory(
        private val petRepositoryProvider: Provider<PetRepository>,
        private val petModelMapperProvider: Provider<Mapper<Pet, PetModel>>
) : Factory<Any> {

    override fun get(): Any {
        val petRepository = petRepositoryProvider.get()
        val petModelMapper = petModelMapperProvider.get()
        val io = Schedulers.io()
        // The io scheduler fills the thread executor slot and the main-thread scheduler fills the
        // post-execution slot, matching the PetProfileUseCase constructor order.
        return PetProfileUseCase(
                petRepository,
                petModelMapper,
                io,
                AndroidSchedulers.mainThread()
        )
    }
}
