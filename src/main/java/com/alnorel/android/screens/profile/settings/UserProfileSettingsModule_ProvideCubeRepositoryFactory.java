/*
 * Supplies a CubeRepository built from a PrivateApi, SharedPreferences and a Gson by delegating to
 * the module's provideCubeRepository. The constructor stores the three Providers. get() resolves
 * them in api, preferences, Gson order and hands them to the static proxy, which null-checks the
 * module's result. Placing create() before get() has no effect on behavior.
 */
package com.alnorel.android.screens.profile.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

public final class UserProfileSettingsModule_ProvideCubeRepositoryFactory implements Factory<CubeRepository> {
    /**
     * These Providers are assigned only in the constructor and read only in get().
     */
    private Provider<PrivateApi> apiProvider;

    private Provider<SharedPreferences> preferencesProvider;

    private Provider<Gson> dependencyProvider;

    public UserProfileSettingsModule_ProvideCubeRepositoryFactory(Provider<PrivateApi> apiProvider,
            Provider<SharedPreferences> preferencesProvider, Provider<Gson> dependencyProvider) {
        this.apiProvider = apiProvider;
        this.preferencesProvider = preferencesProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static UserProfileSettingsModule_ProvideCubeRepositoryFactory create(
            Provider<PrivateApi> apiProvider, Provider<SharedPreferences> preferencesProvider,
            Provider<Gson> dependencyProvider) {
        return new UserProfileSettingsModule_ProvideCubeRepositoryFactory(apiProvider,
                preferencesProvider, dependencyProvider);
    }

    @Override
    public CubeRepository get() {
        // If the PrivateApi Provider throws, the preferences and Gson Providers are never asked,
        // because arguments evaluate left to right.
        return proxyProvideCubeRepository(apiProvider.get(), preferencesProvider.get(), dependencyProvider.get());
    }

    /**
     * A null CubeRepository from the module makes checkNotNull throw a NullPointerException.
     */
    public static CubeRepository proxyProvideCubeRepository(PrivateApi api, SharedPreferences preferences, Gson dependency) {
        return Preconditions.checkNotNull(UserProfileSettingsModule.INSTANCE.provideCubeRepository(api, preferences, dependency));
    }
}
