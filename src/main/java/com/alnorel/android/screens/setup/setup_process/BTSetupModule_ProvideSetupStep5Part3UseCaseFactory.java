/*
 * Each get() takes the current repository from its provider and builds a new result through the
 * module's static creation method, caching nothing. A null from that method is turned into a
 * NullPointerException carrying the fixed message.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.setup_process.step5.part3.SetupStep5Part3UseCase;

import javax.inject.Provider;

/**
 * Supplies SetupStep5Part3UseCase by passing the AlnorelRepository provider's value to the static
 * createSetupStep5Part3UseCase.
 */
public final class BTSetupModule_ProvideSetupStep5Part3UseCaseFactory
implements Factory<SetupStep5Part3UseCase> {
    /**
     * Always true once the class is initialised, so the constructor's null checks never fire and
     * nulls are stored as given.
     */
    private static final boolean $assertionsOff;
    private final BTSetupModule module;
    private final Provider<AlnorelRepository> repositoryProvider;

    static {
        $assertionsOff = true;
    }

    private BTSetupModule_ProvideSetupStep5Part3UseCaseFactory(BTSetupModule module, Provider<AlnorelRepository> repositoryProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * The private constructor makes this the only way to create the factory.
     */
    public static Factory<SetupStep5Part3UseCase> create(BTSetupModule module, Provider<AlnorelRepository> repositoryProvider) {
        return new BTSetupModule_ProvideSetupStep5Part3UseCaseFactory(module, repositoryProvider);
    }

    @Override
    public final SetupStep5Part3UseCase get() {
        return Preconditions.checkNotNull(BTSetupModule.createSetupStep5Part3UseCase(this.repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
