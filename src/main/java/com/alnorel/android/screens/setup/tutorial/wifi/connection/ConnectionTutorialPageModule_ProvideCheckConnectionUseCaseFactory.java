/*
 * Dagger factory for CheckConnectionUseCase. Each get() takes a repository from its provider and
 * hands it to the module's static provider. That provider builds a new use case, so two get()
 * calls return two distinct objects, each with its own address field.
 */
package com.alnorel.android.screens.setup.tutorial.wifi.connection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.AlnorelRepository;

import javax.inject.Provider;

public final class ConnectionTutorialPageModule_ProvideCheckConnectionUseCaseFactory
        implements Factory<CheckConnectionUseCase> {

    /**
     * Fixed to true in the static block, so the constructor's null checks are skipped.
     */
    private static final boolean assertionsOff;

    private final ConnectionTutorialPageModule module;

    private final Provider<AlnorelRepository> repositoryProvider;

    static  {
        assertionsOff = true;
    }

    private ConnectionTutorialPageModule_ProvideCheckConnectionUseCaseFactory(ConnectionTutorialPageModule module,
            Provider<AlnorelRepository> repositoryProvider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final CheckConnectionUseCase get() {
        // A null repository from the provider ends in IllegalArgumentException from the module
        // before checkNotNull is reached.
        return Preconditions.checkNotNull(
                ConnectionTutorialPageModule.provideCheckConnectionUseCase(repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * The only way to build this factory, because the constructor is private.
     */
    public static Factory<CheckConnectionUseCase> create(ConnectionTutorialPageModule module,
            Provider<AlnorelRepository> repositoryProvider) {
        return new ConnectionTutorialPageModule_ProvideCheckConnectionUseCaseFactory(module, repositoryProvider);
    }
}
