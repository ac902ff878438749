/*
 * Supplies the screen's view model, one per activity scope, built from the bound pet id and an
 * injected PetRepository.
 */
package com.alnorel.android.screens.pets.profile

import com.alnorel.android.di.PerActivity
import com.alnorel.android.screens.pets.domain.PetRepository
import dagger.Module
import dagger.Provides

@Module
internal object PetProfileModule {
    @PerActivity
    @Provides
    fun providePetProfileViewModel(
        petId: Long,
        petRepository: PetRepository
    ) = PetProfileViewModel(
        petId = petId,
        petRepository = petRepository
    )
}
