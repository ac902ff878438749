/*
 * Dagger factory for PollingMobileDataStatusUseCase. Each get() reads a Context from its provider
 * and passes it to the module's static providePollingMobileDataUseCase, which creates a new use
 * case every time.
 */
package com.alnorel.android.screens.setup.tutorial.wifi.connection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionTutorialPageModule_ProvidePollingMobileDataUseCaseFactory
        implements Factory<PollingMobileDataStatusUseCase> {

    /**
     * Set to true in the static block; while true, the constructor's AssertionError checks are
     * skipped.
     */
    private static final boolean assertionsOff;

    private final ConnectionTutorialPageModule module;

    private final Provider<Context> contextProvider;

    static  {
        assertionsOff = true;
    }

    private ConnectionTutorialPageModule_ProvidePollingMobileDataUseCaseFactory(
            ConnectionTutorialPageModule module, Provider<Context> contextProvider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
    }

    @Override
    public final PollingMobileDataStatusUseCase get() {
        // A null context makes the module throw IllegalArgumentException before checkNotNull runs.
        // Otherwise the new use case is returned.
        return Preconditions.checkNotNull(
                ConnectionTutorialPageModule.providePollingMobileDataUseCase(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Factories are built only here, because the constructor is private.
     */
    public static Factory<PollingMobileDataStatusUseCase> create(
            ConnectionTutorialPageModule module, Provider<Context> contextProvider) {
        return new ConnectionTutorialPageModule_ProvidePollingMobileDataUseCaseFactory(module, contextProvider);
    }
}
