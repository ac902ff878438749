/*
 * Dagger factory that supplies a PetBreedFilterUseCase by calling PetBreedModule's static provider
 * method on each get().
 */
package com.alnorel.android.screens.pets.breed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PetBreedModule_GetPetBreedFilterUseCaseFactory implements Factory<PetBreedFilterUseCase> {
    private final PetBreedModule module;

    private PetBreedModule_GetPetBreedFilterUseCaseFactory(PetBreedModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<PetBreedFilterUseCase> create(PetBreedModule module) {
        return new PetBreedModule_GetPetBreedFilterUseCaseFactory(module);
    }

    @Override
    public final PetBreedFilterUseCase get() {
        // checkNotNull turns a null from the provider into a NullPointerException with this
        // message, so get() never returns null.
        return (PetBreedFilterUseCase) Preconditions.checkNotNull(PetBreedModule.getPetBreedFilterUseCase(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
