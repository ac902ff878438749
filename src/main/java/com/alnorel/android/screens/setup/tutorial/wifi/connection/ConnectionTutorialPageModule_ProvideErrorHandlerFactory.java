/*
 * Dagger factory for the page's error handler. Each get() reads a Context from its provider and
 * calls the module's static provideErrorHandler, which checks it and returns a new
 * ConnectionTutorialPageErrorHandler.
 */
package com.alnorel.android.screens.setup.tutorial.wifi.connection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionTutorialPageModule_ProvideErrorHandlerFactory
        implements Factory<ConnectionTutorialPageErrorHandler> {

    /**
     * Always true after the static block, so the constructor stores its arguments without null
     * checks.
     */
    private static final boolean assertionsOff;

    private final ConnectionTutorialPageModule module;

    private final Provider<Context> contextProvider;

    static {
        assertionsOff = true;
    }

    private ConnectionTutorialPageModule_ProvideErrorHandlerFactory(ConnectionTutorialPageModule module,
            Provider<Context> contextProvider) {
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
    public final ConnectionTutorialPageErrorHandler get() {
        // A null context fails in the module with IllegalArgumentException. A non-null one always
        // yields a new handler.
        return Preconditions.checkNotNull(
                ConnectionTutorialPageModule.provideErrorHandler(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Stores the module and the provider as given.
     */
    public static Factory<ConnectionTutorialPageErrorHandler> create(ConnectionTutorialPageModule module,
            Provider<Context> contextProvider) {
        return new ConnectionTutorialPageModule_ProvideErrorHandlerFactory(module, contextProvider);
    }
}
