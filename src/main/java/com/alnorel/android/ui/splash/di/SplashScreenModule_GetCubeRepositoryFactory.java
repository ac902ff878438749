package com.alnorel.android.ui.splash.di;

import android.content.SharedPreferences;

import com.symetec.Factory;
import com.symetec.Gson;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

/**
 * Produces the repository by resolving the API, preferences and gson holders on every get() and
 * passing them to the module.
 */
public final class SplashScreenModule_GetCubeRepositoryFactory implements Factory<CubeRepository> {
    private final ViewModelProviderHolder<PrivateApi> privateApi;

    private final ViewModelProviderHolder<SharedPreferences> sharedPreferences;

    private final ViewModelProviderHolder<Gson> gson;

    public SplashScreenModule_GetCubeRepositoryFactory(ViewModelProviderHolder<PrivateApi> privateApi,
            ViewModelProviderHolder<SharedPreferences> sharedPreferences,
            ViewModelProviderHolder<Gson> gson) {
        this.privateApi = privateApi;
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
    }

    @Override
    public CubeRepository get() {
        return provideCubeRepository(privateApi.get(), sharedPreferences.get(), gson.get());
    }

    public static SplashScreenModule_GetCubeRepositoryFactory create(
            ViewModelProviderHolder<PrivateApi> privateApi,
            ViewModelProviderHolder<SharedPreferences> sharedPreferences,
            ViewModelProviderHolder<Gson> gson) {
        return new SplashScreenModule_GetCubeRepositoryFactory(privateApi, sharedPreferences, gson);
    }

    /**
     * Static, so it can be called without a factory instance. The module's result goes through
     * checkNotNullFromProvides before it is returned.
     */
    public static CubeRepository provideCubeRepository(PrivateApi privateApi,
            SharedPreferences preferences, Gson gson) {
        return Preconditions.checkNotNullFromProvides(SplashScreenModule.instance.provideCubeRepository(privateApi, preferences, gson));
    }
}
