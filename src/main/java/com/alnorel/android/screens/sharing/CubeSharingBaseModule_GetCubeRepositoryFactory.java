/*
 * Dagger factory whose get() and static getCubeRepository share one route: the network API,
 * preferences and Gson values go to the module method, and its result must pass a null check.
 */
package com.alnorel.android.screens.sharing;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

/**
 * Supplies the CubeRepository built by CubeSharingBaseModule.INSTANCE from PrivateApi,
 * SharedPreferences and a Gson. No instance is kept, and every get() resolves
 * all three holders again.
 */
public final class CubeSharingBaseModule_GetCubeRepositoryFactory implements Factory<CubeRepository> {
    private final Provider<PrivateApi> privateApiProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * The Gson holder is named settingsProvider; its value reaches the module third, as the
     * dependency argument.
     */
    private final Provider<Gson> settingsProvider;

    public CubeSharingBaseModule_GetCubeRepositoryFactory(Provider<PrivateApi> privateApiProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> settingsProvider) {
        this.privateApiProvider = privateApiProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public CubeRepository get() {
        // The holders are resolved in the order PrivateApi, SharedPreferences, Gson, matching the
        // module signature.
        return getCubeRepository(privateApiProvider.get(), sharedPreferencesProvider.get(), settingsProvider.get());
    }

    public static CubeSharingBaseModule_GetCubeRepositoryFactory create(Provider<PrivateApi> privateApiProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> settingsProvider) {
        return new CubeSharingBaseModule_GetCubeRepositoryFactory(privateApiProvider, sharedPreferencesProvider, settingsProvider);
    }

    public static CubeRepository getCubeRepository(PrivateApi privateApi, SharedPreferences sharedPreferences, Gson dependency) {
        // Preconditions.checkNotNull throws a NullPointerException if the module returns null, so
        // injection fails there and not later.
        return Preconditions.checkNotNull(CubeSharingBaseModule.INSTANCE.provideCubeRepository(privateApi, sharedPreferences, dependency));
    }
}
