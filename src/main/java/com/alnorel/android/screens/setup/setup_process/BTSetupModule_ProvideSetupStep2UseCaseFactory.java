/*
 * Supplies a SetupStep2UseCase by taking a CubeRegistrationRepository from its provider and
 * passing it to the static module method createSetupStep2UseCase. A null result is rejected with a
 * NullPointerException carrying the fixed message. No value is cached, so every get() repeats both
 * the provider lookup and the creation call.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeRegistrationRepository;
import com.alnorel.android.screens.setup.setup_process.step2.SetupStep2UseCase;

import javax.inject.Provider;

public final class BTSetupModule_ProvideSetupStep2UseCaseFactory
implements Factory<SetupStep2UseCase> {
    /**
     * Fixed to true in the static block, which short-circuits every constructor null check so none
     * of them throws.
     */
    private static final boolean $assertionsOff;
    private final Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider;
    private final BTSetupModule module;

    static {
        $assertionsOff = true;
    }

    private BTSetupModule_ProvideSetupStep2UseCaseFactory(BTSetupModule module, Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider) {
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
     * The private constructor makes this the sole way to build the factory.
     */
    public static Factory<SetupStep2UseCase> create(BTSetupModule module, Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider) {
        return new BTSetupModule_ProvideSetupStep2UseCaseFactory(module, cubeRegistrationRepositoryProvider);
    }

    @Override
    public final SetupStep2UseCase get() {
        return Preconditions.checkNotNull(BTSetupModule.createSetupStep2UseCase(this.cubeRegistrationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
