package com.alnorel.android.screens.pets.kind

import com.hl.symetec.InstanceFactory
import com.hl.symetec.InstanceProvider
import com.hl.symetec.InstanceProviderImpl
import com.hl.symetec.SchedulerHelpers
import com.hl.symetec.SchedulerPool
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Kind
import com.alnorel.android.model.KindModel
import com.alnorel.android.repositories.PetRepository

class PetKindModule_GetPetKindsUseCaseFactory(
        private val petRepositoryProvider: InstanceProviderImpl<PetRepository>,
        private val kindMapperProvider: InstanceProvider<Mapper<Kind, KindModel>>
) : InstanceFactory {

    /**
     * Each call builds a new use case from the current provider values.
     */
    override fun get(): Any {
        val petRepository = petRepositoryProvider.get()
        val kindMapper = kindMapperProvider.get()
        // SchedulerPool.io is read once, so the work scheduler and the one passed to mainThread
        // are the same instance.
        val io = SchedulerPool.io
        return PetKindUseCase(
                petRepository,
                kindMapper,
                io,
                SchedulerHelpers.mainThread(io, "io(...)", "mainThread(...)")
        )
    }
}
