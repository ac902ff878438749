/*
 * Builds a new PetKindUseCase on each get call from a repository and a Kind-to-KindModel mapper
 * taken from their providers. It pairs them with the RxJava io scheduler for the work and the
 * Android main-thread scheduler for delivering results.
 */
package com.alnorel.android.screens.pets.kind

import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Kind
import com.alnorel.android.model.KindModel
import com.alnorel.android.repositories.PetRepository

class PetKindModule_GetPetKindsUseCaseFactory(
        private val petRepositoryProvider: Provider<PetRepository>,
        private val kindMapperProvider: Provider<Mapper<Kind, KindModel>>
) : Factory<Any> {

    override fun get(): Any {
        val petRepository = petRepositoryProvider.get()
        val kindMapper = kindMapperProvider.get()
        val io = Schedulers.io()
        // Argument order matters here: the io scheduler fills the thread executor slot and the
        // main-thread scheduler fills the post-execution slot of the PetKindUseCase constructor.
        return PetKindUseCase(
                petRepository,
                kindMapper,
                io,
                AndroidSchedulers.mainThread()
        )
    }
}
