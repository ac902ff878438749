package com.alnorel.android.screens.pets.breed

import com.hl.symetec.DelegateProvider
import com.hl.symetec.InstanceProvider
import com.hl.symetec.ProviderFactory
import com.hl.symetec.SchedulerChecks
import com.hl.symetec.TaskSchedulers
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Breed
import com.alnorel.android.model.BreedModel
import com.alnorel.android.repositories.PetRepository

class PetBreedModule_GetPetBreedUseCaseFactory(
    petRepositoryProvider: DelegateProvider<PetRepository>,
    private val breedModelMapperProvider: InstanceProvider<Mapper<Breed, BreedModel>>
) : ProviderFactory {

    /**
     * Kept as an InstanceProvider, so the DelegateProvider passed in must be a subtype of it.
     */
    private val petRepositoryProvider: InstanceProvider<PetRepository> = petRepositoryProvider

    /**
     * Each call builds a new use case from whatever repository and mapper the providers return.
     */
    override fun get(): Any {
        val petRepository = petRepositoryProvider.get()
        val breedModelMapper = breedModelMapperProvider.get()
        // Work runs on io, and SchedulerChecks.mainThread receives that same scheduler when
        // building the post-execution one.
        val threadExecutor = TaskSchedulers.io
        return PetBreedUseCase(
            petRepository,
            breedModelMapper,
            threadExecutor,
            SchedulerChecks.mainThread(threadExecutor, "io(...)", "mainThread(...)")
        )
    }
}
