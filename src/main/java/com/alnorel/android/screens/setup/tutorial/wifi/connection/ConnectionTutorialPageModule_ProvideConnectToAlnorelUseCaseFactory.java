/*
 * Dagger factory that supplies ConnectToAlnorelUseCase objects. It delegates to the module's
 * static provideConnectToAlnorelUseCase, passing the repository from its provider. It holds only
 * the module and that provider, and it is built through create.
 */
package com.alnorel.android.screens.setup.tutorial.wifi.connection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.AlnorelRepository;

import javax.inject.Provider;

public final class ConnectionTutorialPageModule_ProvideConnectToAlnorelUseCaseFactory
        implements Factory<ConnectToAlnorelUseCase> {

    /**
     * Set to true by the static block, so neither AssertionError check in the constructor ever
     * runs its null test.
     */
    private static final boolean assertionsOff;

    private final ConnectionTutorialPageModule module;

    private final Provider<AlnorelRepository> repositoryProvider;

    static  {
        assertionsOff = true;
    }

    private ConnectionTutorialPageModule_ProvideConnectToAlnorelUseCaseFactory(
            ConnectionTutorialPageModule module, Provider<AlnorelRepository> repositoryProvider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Each call creates a new ConnectToAlnorelUseCase from a freshly fetched repository. A null
     * repository throws IllegalArgumentException first.
     */
    @Override
    public final ConnectToAlnorelUseCase get() {
        // The module builds its result with new, which cannot yield null. The checkNotNull wrapper
        // therefore only passes the value through.
        return Preconditions.checkNotNull(
                ConnectionTutorialPageModule.provideConnectToAlnorelUseCase(repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Static entry point; the private constructor keeps this the only way in.
     */
    public static Factory<ConnectToAlnorelUseCase> create(ConnectionTutorialPageModule module,
            Provider<AlnorelRepository> repositoryProvider) {
        return new ConnectionTutorialPageModule_ProvideConnectToAlnorelUseCaseFactory(module, repositoryProvider);
    }
}
