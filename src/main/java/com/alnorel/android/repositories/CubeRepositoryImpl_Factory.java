/*
 * Builds CubeRepositoryImpl instances for Dagger from three providers, asking each provider again
 * on every get call, so each call yields a new repository.
 */
package com.alnorel.android.repositories;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.network.PrivateApi;

import javax.inject.Provider;

public final class CubeRepositoryImpl_Factory implements Factory<CubeRepositoryImpl> {
    private static final boolean assertionsDisabled;
    private final Provider<PrivateApi> privateApiProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<CacheManager> cacheManagerProvider;

    static {
        // Because this flag is fixed at true, the constructor's null checks short-circuit and
        // never throw; null providers are stored as given.
        assertionsDisabled = true;
    }

    private CubeRepositoryImpl_Factory(Provider<PrivateApi> provider, Provider<SharedPreferences> provider2, Provider<CacheManager> provider3) {
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.privateApiProvider = provider;
        if (assertionsDisabled || provider2 != null) {
            this.sharedPreferencesProvider = provider2;
            if (assertionsDisabled || provider3 != null) {
                this.cacheManagerProvider = provider3;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final CubeRepositoryImpl get() {
        // If a provider hands back null, the CubeRepositoryImpl constructor throws
        // IllegalArgumentException here, at get time.
        return new CubeRepositoryImpl(this.privateApiProvider.get(), this.sharedPreferencesProvider.get(), this.cacheManagerProvider.get());
    }

    /**
     * The constructor is private, so this static method is the way to obtain the factory.
     */
    public static Factory<CubeRepositoryImpl> create(Provider<PrivateApi> provider, Provider<SharedPreferences> provider2, Provider<CacheManager> provider3) {
        return new CubeRepositoryImpl_Factory(provider, provider2, provider3);
    }
}
