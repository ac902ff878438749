package com.alnorel.android.screens.pets.profile

import com.hl.symetec.InstanceFactory
import com.hl.symetec.InstanceProvider
import com.hl.symetec.InstanceProviderImpl
import com.hl.symetec.SchedulerHelpers
import com.hl.symetec.SchedulerPool
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.model.PetModel
import com.alnorel.android.repositories.PetRepository

class PetProfileModule_GetPetProfileUseCaseFactory(
        private val petRepositoryProvider: InstanceProviderImpl<PetRepository>,
        private val petModelMapperProvider: InstanceProvider<Mapper<Pet, PetModel>>
) : InstanceFactory {

    /**
     * Each call builds a new use case from the current provider values.
     */
    override fun get(): Any {
        val petRepository = petRepositoryProvider.get()
        val petModelMapper = petModelMapperProvider.get()
        // SchedulerPool.io is read once, so the work scheduler and the one passed to mainThread
        // are the same instance.
        val io = SchedulerPool.io
        return PetProfileUseCase(
                petRepository,
                petModelMapper,
                io,
                SchedulerHelpers.mainThread(io, "io(...)", "mainThread(...)")
        )
    }
}
