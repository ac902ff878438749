package com.alnorel.android.screens.profile

import com.hl.symetec.BindingFactory
import com.hl.symetec.InstanceProvider
import com.hl.symetec.InstanceProviderImpl
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.model.PetModel
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.repositories.UserProfileRepository

/**
 * The pet repository provider must be the concrete InstanceProviderImpl; the other two accept any
 * InstanceProvider.
 */
class UserProfileModule_ProvideGetCurrentUserInfoUseCaseFactory(
    private val petRepositoryProvider: InstanceProviderImpl<PetRepository>,
    private val userProfileRepositoryProvider: InstanceProvider<UserProfileRepository>,
    private val petModelMapperProvider: InstanceProvider<Mapper<Pet, PetModel>>
) : BindingFactory {

    /**
     * Named arguments are evaluated in written order, so the user profile repository is resolved
     * first, then the pet repository, then the mapper.
     */
    override fun get(): Any = UserProfileModule.provideGetCurrentUserInfoUseCase(
        userProfileRepository = userProfileRepositoryProvider.get(),
        petRepository = petRepositoryProvider.get(),
        petModelMapper = petModelMapperProvider.get()
    )
}
