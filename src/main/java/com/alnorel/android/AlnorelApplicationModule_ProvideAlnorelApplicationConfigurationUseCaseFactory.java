/*
 * Dagger factory wiring the CubeRepository provider into AlnorelApplicationConfigurationUseCase.
 * It stores the module alongside the provider, but get() builds the use case itself with new
 * instead of calling a module method.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeRepository;

import javax.inject.Provider;

/**
 * Supplies a new AlnorelApplicationConfigurationUseCase on each get(), built from the current
 * CubeRepository provider value.
 */
public final class AlnorelApplicationModule_ProvideAlnorelApplicationConfigurationUseCaseFactory implements Factory<AlnorelApplicationConfigurationUseCase> {
    private final AlnorelApplicationModule module;
    private final Provider<CubeRepository> cubeRepositoryProvider;

    /**
     * Always true, so the constructor's guarded null checks are skipped and a null
     * cubeRepositoryProvider is stored as is.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private AlnorelApplicationModule_ProvideAlnorelApplicationConfigurationUseCaseFactory(final AlnorelApplicationModule module, final Provider<CubeRepository> cubeRepositoryProvider) {
        super();
        if (!AlnorelApplicationModule_ProvideAlnorelApplicationConfigurationUseCaseFactory.$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!AlnorelApplicationModule_ProvideAlnorelApplicationConfigurationUseCaseFactory.$assertionsOff && cubeRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.cubeRepositoryProvider = cubeRepositoryProvider;
    }

    public static Factory<AlnorelApplicationConfigurationUseCase> create(final AlnorelApplicationModule module, final Provider<CubeRepository> cubeRepositoryProvider) {
        return new AlnorelApplicationModule_ProvideAlnorelApplicationConfigurationUseCaseFactory(module, cubeRepositoryProvider);
    }

    @Override
    public final AlnorelApplicationConfigurationUseCase get() {
        // A null repository from the provider makes the use case constructor throw
        // IllegalArgumentException; since new never yields null, that constructor check is where a
        // failure here comes from, not checkNotNull. Example: a provider that returns one shared
        // repository, called through two get() calls, gives two use cases backed by that same
        // repository.
        return Preconditions.checkNotNull(new AlnorelApplicationConfigurationUseCase(this.cubeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
