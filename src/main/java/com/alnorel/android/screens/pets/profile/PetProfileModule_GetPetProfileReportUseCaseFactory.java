package com.alnorel.android.screens.pets.profile;

import com.alnorel.android.repositories.PetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PetProfileModule_GetPetProfileReportUseCaseFactory implements Factory<PetProfileReportUseCase> {
    private final PetProfileModule module;
    private final Provider<PetRepository> repositoryProvider;

    /**
     * These asserts run only when assertions are enabled. Otherwise a null repository provider is
     * accepted.
     */
    private PetProfileModule_GetPetProfileReportUseCaseFactory(PetProfileModule module, Provider<PetRepository> repositoryProvider) {
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<PetProfileReportUseCase> create(PetProfileModule module, Provider<PetRepository> repositoryProvider) {
        return new PetProfileModule_GetPetProfileReportUseCaseFactory(module, repositoryProvider);
    }

    @Override
    public final PetProfileReportUseCase get() {
        // The repository is taken from its provider on every get(). The static module method
        // builds the use case, and a null result throws rather than being injected.
        return (PetProfileReportUseCase) Preconditions.checkNotNull(PetProfileModule.getPetProfileReportUseCase(this.repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
