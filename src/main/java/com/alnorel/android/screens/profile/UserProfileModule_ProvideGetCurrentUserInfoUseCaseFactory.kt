/*
 * Factory whose get() reads one value from each of its three providers and returns a new
 * GetCurrentUserInfoUseCase built by UserProfileModule.provideGetCurrentUserInfoUseCase, typed as
 * Any.
 */
package com.alnorel.android.screens.profile

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.model.PetModel
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.repositories.UserProfileRepository

/**
 * The pet repository provider, like the other two, accepts any
 * Provider.
 */
class UserProfileModule_ProvideGetCurrentUserInfoUseCaseFactory(
    private val petRepositoryProvider: Provider<PetRepository>,
    private val userProfileRepositoryProvider: Provider<UserProfileRepository>,
    private val petModelMapperProvider: Provider<Mapper<Pet, PetModel>>
) : Factory<Any> {

    /**
     * Named arguments bind each provider to its parameter, so the constructor's provider order
     * need not match the function's parameter order; the providers are read again on every call.
     */
    override fun get(): Any = UserProfileModule.provideGetCurrentUserInfoUseCase(
        userProfileRepository = userProfileRepositoryProvider.get(),
        petRepository = petRepositoryProvider.get(),
        petModelMapper = petModelMapperProvider.get()
    )
}
