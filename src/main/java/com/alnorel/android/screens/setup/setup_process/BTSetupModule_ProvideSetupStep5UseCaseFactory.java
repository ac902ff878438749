/*
 * Supplies the Bluetooth variant's SetupStep5UseCase through Dagger's Factory interface. Each
 * get() takes an AlnorelRepository from the provider, hands it to the static
 * BTSetupModule.provideSetupStep5UseCase and checks that the result is not null.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.setup_process.step5.SetupStep5UseCase;

import javax.inject.Provider;

public final class BTSetupModule_ProvideSetupStep5UseCaseFactory implements Factory<SetupStep5UseCase> {
    private final BTSetupModule module;
    private final Provider<AlnorelRepository> repository;

    @Override
    public final SetupStep5UseCase get() {
        // A null from the provides method becomes a NullPointerException carrying this message, so
        // a null is never injected.
        return Preconditions.checkNotNull(BTSetupModule.provideSetupStep5UseCase(this.repository.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    private BTSetupModule_ProvideSetupStep5UseCaseFactory(BTSetupModule module, Provider<AlnorelRepository> repository) {
        assert module != null;
        this.module = module;
        assert repository != null;
        this.repository = repository;
    }

    public static Factory<SetupStep5UseCase> create(BTSetupModule module, Provider<AlnorelRepository> repository) {
        return new BTSetupModule_ProvideSetupStep5UseCaseFactory(module, repository);
    }
}
