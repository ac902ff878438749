package com.alnorel.android.screens.pets.profile;

import com.alnorel.android.repositories.PetRepository;

import dagger.internal.Factory;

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
        // The repository is taken from its provider on every get(). PetProfileModule has no
        // provider for this use case, so it is built directly, like the other factories here.
        return new PetProfileReportUseCase(this.repositoryProvider.get());
    }
}
