/*
 * Supplies SendStatisticUseCase instances to the dependency graph. create() wraps the module and
 * four providers, and each get() pulls a Context, UtilityRepository, AnalyticsManager and
 * AnalyticsRepository from them. It passes those, in that order, to the static
 * SplashScreenModule.provideSendStatisticUseCase. Nothing is cached here, so every get() resolves
 * all four providers and calls the module method again.
 */
package com.alnorel.android.screens.splash.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.analytics.AnalyticsRepository;
import com.alnorel.android.repositories.UtilityRepository;

import javax.inject.Provider;

public final class SplashScreenModule_ProvideSendStatisticUseCaseFactory implements Factory<SendStatisticUseCase> {
    private static final boolean $assertionsDisabled;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<AnalyticsRepository> analyticsRepositoryProvider;
    private final Provider<Context> contextProvider;
    private final SplashScreenModule module;
    private final Provider<UtilityRepository> utilityRepositoryProvider;

    static {
        // Fixed at true, so in the constructor each "flag || argument != null" test
        // short-circuits. Null arguments are stored as given, and the AssertionError branches are
        // not reached.
        $assertionsDisabled = true;
    }

    private SplashScreenModule_ProvideSendStatisticUseCaseFactory(SplashScreenModule splashScreenModule, Provider<Context> provider, Provider<UtilityRepository> provider2, Provider<AnalyticsManager> provider3, Provider<AnalyticsRepository> provider4) {
        if ($assertionsDisabled || splashScreenModule != null) {
            this.module = splashScreenModule;
            if ($assertionsDisabled || provider != null) {
                this.contextProvider = provider;
                if ($assertionsDisabled || provider2 != null) {
                    this.utilityRepositoryProvider = provider2;
                    if ($assertionsDisabled || provider3 != null) {
                        this.analyticsManagerProvider = provider3;
                        if ($assertionsDisabled || provider4 != null) {
                            this.analyticsRepositoryProvider = provider4;
                            return;
                        }
                        throw new AssertionError();
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final SendStatisticUseCase get() {
        // The providers are resolved left to right before the module method runs.
        // Preconditions.checkNotNull turns a null return into a NullPointerException carrying this
        // message.
        return (SendStatisticUseCase) Preconditions.checkNotNull(SplashScreenModule.provideSendStatisticUseCase(this.contextProvider.get(), this.utilityRepositoryProvider.get(), this.analyticsManagerProvider.get(), this.analyticsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The constructor is private, so this is the only way to build the factory. The providers are
     * stored unresolved, so nothing is created until get() is called.
     */
    public static Factory<SendStatisticUseCase> create(SplashScreenModule splashScreenModule, Provider<Context> provider, Provider<UtilityRepository> provider2, Provider<AnalyticsManager> provider3, Provider<AnalyticsRepository> provider4) {
        return new SplashScreenModule_ProvideSendStatisticUseCaseFactory(splashScreenModule, provider, provider2, provider3, provider4);
    }
}
