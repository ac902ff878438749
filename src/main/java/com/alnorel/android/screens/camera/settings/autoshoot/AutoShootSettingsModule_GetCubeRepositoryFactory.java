/*
 * A Dagger Factory that produces a CubeRepository. Each get() resolves the API, preferences and
 * Gson providers and hands the results to the module's provideCubeRepository. The result is then
 * null-checked, so a null from the module surfaces as an exception instead of an injected null.
 */
package com.alnorel.android.screens.camera.settings.autoshoot;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

/**
 * Supplies a CubeRepository built by AutoShootSettingsModule.INSTANCE from the API, preferences
 * and gson dependencies.
 */
public final class AutoShootSettingsModule_GetCubeRepositoryFactory implements Factory<CubeRepository> {
    /**
     * The providers are resolved only when get() runs, and again on every call.
     */
    private final Provider<PrivateApi> apiProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<Gson> gsonProvider;

    public AutoShootSettingsModule_GetCubeRepositoryFactory(Provider<PrivateApi> apiProvider, Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        this.apiProvider = apiProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Static counterpart of the constructor; it stores the given providers without resolving them.
     */
    public static AutoShootSettingsModule_GetCubeRepositoryFactory create(Provider<PrivateApi> apiProvider, Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        return new AutoShootSettingsModule_GetCubeRepositoryFactory(apiProvider, preferencesProvider, gsonProvider);
    }

    /**
     * Static entry point for callers that already hold resolved dependencies; the module result is
     * passed through Preconditions.checkNotNullFromProvides before return.
     */
    public static CubeRepository provideInstance(PrivateApi privateApi, SharedPreferences sharedPreferences, Gson gson) {
        return Preconditions.checkNotNullFromProvides(AutoShootSettingsModule.INSTANCE.provideCubeRepository(privateApi, sharedPreferences, gson));
    }

    @Override
    public CubeRepository get() {
        return provideInstance(this.apiProvider.get(), this.preferencesProvider.get(), this.gsonProvider.get());
    }
}
