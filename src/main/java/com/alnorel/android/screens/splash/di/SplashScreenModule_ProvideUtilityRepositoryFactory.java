/*
 * Supplies a UtilityRepository by resolving the PrivateApi provider and passing the result to the
 * static SplashScreenModule.provideUtilityRepository on every get(). Nothing is cached, and
 * create() is the only way to build the factory.
 */
package com.alnorel.android.screens.splash.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.UtilityRepository;

import javax.inject.Provider;

public final class SplashScreenModule_ProvideUtilityRepositoryFactory implements Factory<UtilityRepository> {
    private static final boolean $assertionsDisabled;
    private final SplashScreenModule module;
    private final Provider<PrivateApi> privateApiProvider;

    static {
        // Kept true, so the constructor's two null checks short-circuit and never throw.
        $assertionsDisabled = true;
    }

    private SplashScreenModule_ProvideUtilityRepositoryFactory(SplashScreenModule splashScreenModule, Provider<PrivateApi> provider) {
        if ($assertionsDisabled || splashScreenModule != null) {
            this.module = splashScreenModule;
            if ($assertionsDisabled || provider != null) {
                this.privateApiProvider = provider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final UtilityRepository get() {
        // Throws a NullPointerException with this message if the module method returns null.
        return (UtilityRepository) Preconditions.checkNotNull(SplashScreenModule.provideUtilityRepository(this.privateApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the provider unresolved, so PrivateApi is first requested on get().
     */
    public static Factory<UtilityRepository> create(SplashScreenModule splashScreenModule, Provider<PrivateApi> provider) {
        return new SplashScreenModule_ProvideUtilityRepositoryFactory(splashScreenModule, provider);
    }
}
