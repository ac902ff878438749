/*
 * Supplies AlnorelRepository from the Bluetooth implementation, built from a Context and a Gson.
 * Each get() first asks both providers and rejects a null from either. Only then does it look at
 * the module's repository field. So both providers are called even when the stored instance is
 * returned.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.repositories.AlnorelRepositoryBTImpl;

import javax.inject.Provider;

/**
 * Builds the Bluetooth AlnorelRepository and caches it on the module, so repeated get() calls
 * return the same instance.
 */
public final class BTSetupModule_ProvideAlnorelBTRepositoryFactory implements Factory {
    private static final boolean ASSERTIONS_DISABLED = true;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final BTSetupModule module;

    private BTSetupModule_ProvideAlnorelBTRepositoryFactory(BTSetupModule btSetupModule, Provider<Context> contextProvider,
                                                            Provider<Gson> gsonProvider) {
        if (!ASSERTIONS_DISABLED && btSetupModule == null) {
            throw new AssertionError();
        }
        this.module = btSetupModule;
        if (!ASSERTIONS_DISABLED && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
        if (!ASSERTIONS_DISABLED && gsonProvider == null) {
            throw new AssertionError();
        }
        this.gsonProvider = gsonProvider;
    }

    /**
     * This is the only way to build the factory, because the constructor is private.
     */
    public static Factory<AlnorelRepository> create(BTSetupModule btSetupModule, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        return new BTSetupModule_ProvideAlnorelBTRepositoryFactory(btSetupModule, contextProvider, gsonProvider);
    }

    @Override
    public final Object get() {
        BTSetupModule module = this.module;
        Context context = this.contextProvider.get();
        Gson gson = this.gsonProvider.get();
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (gson == null) {
            throw new IllegalArgumentException("Gson can't be null");
        }
        // The module keeps one repository instance and reuses it on later calls
        if (module.repository == null) {
            // getInstance runs only while the module's field is null. The result is stored on the
            // module, so later get() calls, and any other code reading module.repository, see that
            // same instance.
            module.repository = AlnorelRepositoryBTImpl.getInstance(context, gson);
        }
        // If getInstance returns null, Preconditions.checkNotNull throws NullPointerException with
        // this message. The field stays null, so the next get() tries again.
        return Preconditions.checkNotNull(module.repository, "Cannot return null from a non-@Nullable @Provides method");
    }
}
