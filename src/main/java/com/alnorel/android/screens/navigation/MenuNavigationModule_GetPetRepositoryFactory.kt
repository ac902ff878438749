package com.alnorel.android.screens.navigation

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import com.alnorel.android.repositories.PetRepositoryImpl
import com.alnorel.android.repositories.PetRepositoryImpl_Factory

/**
 * Supplies PetRepositoryImpl by delegating to PetRepositoryImpl_Factory and rejecting a null
 * result before returning it.
 */
internal class MenuNavigationModule_GetPetRepositoryFactory(
    petRepositoryImplProvider: PetRepositoryImpl_Factory
) : Factory<PetRepositoryImpl> {
    /**
     * Assigned in the init block from the constructor argument.
     */
    private val petRepositoryImplProvider: Provider<PetRepositoryImpl>

    public override fun `get`(): PetRepositoryImpl {
        val repository = petRepositoryImplProvider.`get`()
        // Dagger's check throws NullPointerException if the delegate returned null.
        Preconditions.checkNotNullFromProvides(repository)
        return repository
    }

    init {
        this.petRepositoryImplProvider = petRepositoryImplProvider
    }
}
