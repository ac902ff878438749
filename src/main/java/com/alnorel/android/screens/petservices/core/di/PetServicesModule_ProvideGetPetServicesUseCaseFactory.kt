package com.alnorel.android.screens.petservices.core.di

import com.hl.symetec.Factory
import com.hl.symetec.PetServicesRepositoryProvider
import com.hl.symetec.Provider
import com.alnorel.android.screens.petservices.core.domain.GetPetServicesUseCase
import com.alnorel.android.screens.petservices.core.domain.PetServicesRepository

class PetServicesModule_ProvideGetPetServicesUseCaseFactory(
    repositoryProvider: PetServicesRepositoryProvider
) : Factory<@JvmSuppressWildcards GetPetServicesUseCase> {

    private val repositoryProvider: Provider<PetServicesRepository> = repositoryProvider

    /**
     * Each call fetches the repository again and returns a new use case; nothing is cached.
     */
    override fun get(): GetPetServicesUseCase {
        val repository = repositoryProvider.get()
        return GetPetServicesUseCase(repository)
    }
}
