/*
 * Supplies the Wi-Fi variant's SetupStep5UseCase through Dagger's Factory interface, calling the
 * static WifiSetupModule.provideSetupStep5UseCase with a repository taken from the provider on
 * every get().
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.setup_process.step5.SetupStep5UseCase;

import javax.inject.Provider;

public final class WifiSetupModule_ProvideSetupStep5UseCaseFactory implements Factory<SetupStep5UseCase> {
    private final WifiSetupModule module;
    private final Provider<AlnorelRepository> repository;

    @Override
    public final SetupStep5UseCase get() {
        // A new use case is requested on each call, and a null result becomes a
        // NullPointerException with the given message rather than an injected null.
        return Preconditions.checkNotNull(WifiSetupModule.provideSetupStep5UseCase(this.repository.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    private WifiSetupModule_ProvideSetupStep5UseCaseFactory(WifiSetupModule module, Provider<AlnorelRepository> repository) {
        assert module != null;
        this.module = module;
        assert repository != null;
        this.repository = repository;
    }

    public static Factory<SetupStep5UseCase> create(WifiSetupModule module, Provider<AlnorelRepository> repository) {
        return new WifiSetupModule_ProvideSetupStep5UseCaseFactory(module, repository);
    }
}
