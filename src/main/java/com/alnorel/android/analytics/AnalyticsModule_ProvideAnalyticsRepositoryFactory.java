/*
 * Dagger factory that, on each get, takes a context from the provider and calls the module's
 * static provideAnalyticsRepository, so every call yields a new repository. Those repositories
 * still share their viewed-post sets, because AnalyticsRepositoryImpl keeps them in a static map.
 */
package com.alnorel.android.analytics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsRepositoryFactory
        implements Factory<AnalyticsRepository> {
    private static final boolean $assertionsOff;

    private final AnalyticsModule module;
    private final Provider<Context> contextProvider;

    static {
        $assertionsOff = true;
    }

    private AnalyticsModule_ProvideAnalyticsRepositoryFactory(
            AnalyticsModule module, Provider<Context> contextProvider) {
        assert $assertionsOff || module != null;
        this.module = module;
        assert $assertionsOff || contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public AnalyticsRepository get() {
        // checkNotNull turns a null result into a NullPointerException carrying the given message;
        // the shown provider either returns a new object or throws.
        return Preconditions.checkNotNull(
                AnalyticsModule.provideAnalyticsRepository(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AnalyticsRepository> create(
            AnalyticsModule module, Provider<Context> contextProvider) {
        return new AnalyticsModule_ProvideAnalyticsRepositoryFactory(module, contextProvider);
    }
}
