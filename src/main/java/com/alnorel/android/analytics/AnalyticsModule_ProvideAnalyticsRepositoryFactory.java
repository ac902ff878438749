package com.alnorel.android.analytics;

import android.content.Context;

import b.a.b_2;
import b.a.d_2;

import javax.a.a_2;

public final class AnalyticsModule_ProvideAnalyticsRepositoryFactory
        implements b_2<AnalyticsRepository> {
    /**
     * Because this is always set to true, the asserts in the constructor never reject null
     * arguments.
     */
    private static final boolean $assertionsOff;

    private final AnalyticsModule module;
    private final a_2<Context> contextProvider;

    static {
        $assertionsOff = true;
    }

    private AnalyticsModule_ProvideAnalyticsRepositoryFactory(
            AnalyticsModule module, a_2<Context> contextProvider) {
        assert $assertionsOff || module != null;
        this.module = module;
        assert $assertionsOff || contextProvider != null;
        this.contextProvider = contextProvider;
    }

    /**
     * get() calls the static provider with a fresh contextProvider.get(), so every call builds a
     * new repository.
     */
    @Override
    public AnalyticsRepository get() {
        // provideAnalyticsRepository either throws or returns a new object, so the value handed to
        // d_2.a is never null.
        return d_2.a(
                AnalyticsModule.provideAnalyticsRepository(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<AnalyticsRepository> create(
            AnalyticsModule module, a_2<Context> contextProvider) {
        return new AnalyticsModule_ProvideAnalyticsRepositoryFactory(module, contextProvider);
    }
}
