/*
 * Dagger factory that builds a CubeRepository from a private API client, shared preferences and
 * Gson; get resolves all three providers at call time and hands them to the module.
 */
package com.alnorel.android.ui.splash.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

public final class SplashScreenModule_GetCubeRepositoryFactory implements Factory<CubeRepository> {
    private final Provider<PrivateApi> privateApi;

    private final Provider<SharedPreferences> sharedPreferences;

    private final Provider<Gson> gson;

    public SplashScreenModule_GetCubeRepositoryFactory(Provider<PrivateApi> privateApi,
            Provider<SharedPreferences> sharedPreferences,
            Provider<Gson> gson) {
        this.privateApi = privateApi;
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
    }

    @Override
    public CubeRepository get() {
        // Each call resolves the three inputs again and asks the module for a new repository;
        // caching comes only from the DoubleCheck wrapper the component puts around this factory.
        return provideCubeRepository(privateApi.get(), sharedPreferences.get(), gson.get());
    }

    public static SplashScreenModule_GetCubeRepositoryFactory create(
            Provider<PrivateApi> privateApi,
            Provider<SharedPreferences> sharedPreferences,
            Provider<Gson> gson) {
        return new SplashScreenModule_GetCubeRepositoryFactory(privateApi, sharedPreferences, gson);
    }

    public static CubeRepository provideCubeRepository(PrivateApi privateApi,
            SharedPreferences preferences, Gson gson) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers never receive a null repository.
        return Preconditions.checkNotNullFromProvides(SplashScreenModule.INSTANCE.provideCubeRepository(privateApi, preferences, gson));
    }
}
