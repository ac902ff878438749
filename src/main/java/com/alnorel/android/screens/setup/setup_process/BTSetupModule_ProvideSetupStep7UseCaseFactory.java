/*
 * Supplies a SetupStep7UseCase by taking a CubeRegistrationRepository from its provider and
 * handing it to the static module method createSetupStep7UseCase. A null return becomes a
 * NullPointerException with the fixed message. No result is stored, so each get() performs both
 * calls again.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeRegistrationRepository;
import com.alnorel.android.screens.setup.setup_process.step7.SetupStep7UseCase;

import javax.inject.Provider;

public final class BTSetupModule_ProvideSetupStep7UseCaseFactory
implements Factory<SetupStep7UseCase> {
    /**
     * True from class initialisation, so each constructor null check short-circuits and never
     * throws.
     */
    private static final boolean $assertionsOff;
    private final Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider;
    private final BTSetupModule module;

    static {
        $assertionsOff = true;
    }

    private BTSetupModule_ProvideSetupStep7UseCaseFactory(BTSetupModule module, Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && cubeRegistrationRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.cubeRegistrationRepositoryProvider = cubeRegistrationRepositoryProvider;
    }

    /**
     * The only entry point, as the constructor is private.
     */
    public static Factory<SetupStep7UseCase> create(BTSetupModule module, Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider) {
        return new BTSetupModule_ProvideSetupStep7UseCaseFactory(module, cubeRegistrationRepositoryProvider);
    }

    @Override
    public final SetupStep7UseCase get() {
        return Preconditions.checkNotNull(BTSetupModule.createSetupStep7UseCase(this.cubeRegistrationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
