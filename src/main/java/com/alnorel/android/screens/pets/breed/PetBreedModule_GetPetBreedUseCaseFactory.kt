/*
 * Creates a new PetBreedUseCase on each get() call and returns it typed as Any. It fetches the
 * repository and the Breed-to-BreedModel mapper from their Providers and pairs them with fixed
 * schedulers.
 */
package com.alnorel.android.screens.pets.breed

import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Breed
import com.alnorel.android.model.BreedModel
import com.alnorel.android.repositories.PetRepository

class PetBreedModule_GetPetBreedUseCaseFactory(
    petRepositoryProvider: Provider<PetRepository>,
    private val breedModelMapperProvider: Provider<Mapper<Breed, BreedModel>>
) : Factory<Any> {

    /**
     * Kept as a Provider, the same type as the Provider passed in.
     */
    private val petRepositoryProvider: Provider<PetRepository> = petRepositoryProvider

    override fun get(): Any {
        // Both Providers are queried on every call, not at construction. Whether the repository
        // and mapper instances are shared therefore depends only on the Providers.
        val petRepository = petRepositoryProvider.get()
        val breedModelMapper = breedModelMapperProvider.get()
        // Work runs on io, and AndroidSchedulers.mainThread() supplies the post-execution one.
        val threadExecutor = Schedulers.io()
        return PetBreedUseCase(
            petRepository,
            breedModelMapper,
            threadExecutor,
            AndroidSchedulers.mainThread()
        )
    }
}
