/*
 * Produces a CubeRepository by pulling a PrivateApi, SharedPreferences and CacheManager from their
 * providers and passing them to SetupFinishedModule.provideCubeRepository. It keeps no instance,
 * so every get builds a new repository, and only the caching of its consumers limits how many are
 * made.
 */
package com.alnorel.android.screens.setup.finish;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.CubeRepository;

import javax.inject.Provider;

public final class SetupFinishedModule_ProvideCubeRepositoryFactory implements Factory<CubeRepository> {
        private final SetupFinishedModule module;

        private final Provider<PrivateApi> privateApiProvider;

        private final Provider<SharedPreferences> sharedPreferencesProvider;

        private final Provider<CacheManager> cacheManagerProvider;

        /**
         * Asserts act only with assertions enabled; otherwise a null provider is stored and fails
         * with NullPointerException at the first get.
         */
        private SetupFinishedModule_ProvideCubeRepositoryFactory(SetupFinishedModule module, Provider<PrivateApi> privateApiProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<CacheManager> cacheManagerProvider) {
            assert module != null;
            this.module = module;
            assert privateApiProvider != null;
            this.privateApiProvider = privateApiProvider;
            assert sharedPreferencesProvider != null;
            this.sharedPreferencesProvider = sharedPreferencesProvider;
            assert cacheManagerProvider != null;
            this.cacheManagerProvider = cacheManagerProvider;
        }

        @Override public final CubeRepository get() {
            // Providers are called in argument order on every get; a null from an adapter provider
            // throws before the module runs, and the module itself throws IllegalArgumentException
            // for null inputs, so the NullPointerException below covers only a null return.
            return Preconditions.checkNotNull(
                    module.provideCubeRepository(privateApiProvider.get(), sharedPreferencesProvider.get(), cacheManagerProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
        }

        /**
         * The only way to build this factory, since the constructor is private; the component
         * calls it once and shares the result with both use cases that need a repository.
         */
        public static Factory<CubeRepository> create(SetupFinishedModule module, Provider<PrivateApi> privateApiProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<CacheManager> cacheManagerProvider) {
            return new SetupFinishedModule_ProvideCubeRepositoryFactory(module, privateApiProvider, sharedPreferencesProvider, cacheManagerProvider);
        }
    }
