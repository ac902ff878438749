/*
 * Supplies GetPetServicesUseCase by reading a PetServicesRepository from the injected provider and
 * passing it to the constructor.
 */
package com.alnorel.android.screens.petservices.core.di

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.screens.petservices.core.domain.GetPetServicesUseCase
import com.alnorel.android.screens.petservices.core.domain.PetServicesRepository

class PetServicesModule_ProvideGetPetServicesUseCaseFactory(
    repositoryProvider: Provider<PetServicesRepository>
) : Factory<@JvmSuppressWildcards GetPetServicesUseCase> {

    private val repositoryProvider: Provider<PetServicesRepository> = repositoryProvider

    override fun get(): GetPetServicesUseCase {
        // The repository is fetched on every get(), so each use case gets whatever instance the
        // provider returns at that moment.
        val repository = repositoryProvider.get()
        return GetPetServicesUseCase(repository)
    }
}
