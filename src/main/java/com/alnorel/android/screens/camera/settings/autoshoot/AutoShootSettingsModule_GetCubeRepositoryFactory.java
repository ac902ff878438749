package com.alnorel.android.screens.camera.settings.autoshoot;

import android.content.SharedPreferences;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.ye4;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

/**
 * Supplies a CubeRepository built by AutoShootSettingsModule.instance from the API, preferences
 * and gson dependencies.
 */
public final class AutoShootSettingsModule_GetCubeRepositoryFactory implements ag3<CubeRepository> {
    private final d48<PrivateApi> apiProvider;
    private final d48<SharedPreferences> preferencesProvider;
    private final d48<ye4> gsonProvider;

    public AutoShootSettingsModule_GetCubeRepositoryFactory(d48<PrivateApi> apiProvider, d48<SharedPreferences> preferencesProvider, d48<ye4> gsonProvider) {
        this.apiProvider = apiProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    public static AutoShootSettingsModule_GetCubeRepositoryFactory create(d48<PrivateApi> apiProvider, d48<SharedPreferences> preferencesProvider, d48<ye4> gsonProvider) {
        return new AutoShootSettingsModule_GetCubeRepositoryFactory(apiProvider, preferencesProvider, gsonProvider);
    }

    /**
     * Static entry point for callers that already hold resolved dependencies; the module result is
     * passed through gx7.e before return.
     */
    public static CubeRepository provideInstance(PrivateApi privateApi, SharedPreferences sharedPreferences, ye4 gson) {
        return gx7.e(AutoShootSettingsModule.instance.getCubeRepository(privateApi, sharedPreferences, gson));
    }

    @Override
    public CubeRepository get() {
        return provideInstance(this.apiProvider.get(), this.preferencesProvider.get(), this.gsonProvider.get());
    }
}
