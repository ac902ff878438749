package com.alnorel.android.screens.sharing;

import android.content.SharedPreferences;

import com.symetec.CubeRepositoryDependency;
import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

/**
 * Supplies the CubeRepository built by CubeSharingBaseModule.INSTANCE from PrivateApi,
 * SharedPreferences and a CubeRepositoryDependency. No instance is kept, and every get() resolves
 * all three holders again.
 */
public final class CubeSharingBaseModule_GetCubeRepositoryFactory implements Factory<CubeRepository> {
    private final ViewModelProviderHolder<PrivateApi> privateApiProvider;

    private final ViewModelProviderHolder<SharedPreferences> sharedPreferencesProvider;

    private final ViewModelProviderHolder<CubeRepositoryDependency> settingsProvider;

    public CubeSharingBaseModule_GetCubeRepositoryFactory(ViewModelProviderHolder<PrivateApi> privateApiProvider, ViewModelProviderHolder<SharedPreferences> sharedPreferencesProvider, ViewModelProviderHolder<CubeRepositoryDependency> settingsProvider) {
        this.privateApiProvider = privateApiProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public CubeRepository get() {
        // Argument order follows the parameters of getCubeRepository. All three types differ.
        return getCubeRepository(privateApiProvider.get(), sharedPreferencesProvider.get(), settingsProvider.get());
    }

    public static CubeSharingBaseModule_GetCubeRepositoryFactory create(ViewModelProviderHolder<PrivateApi> privateApiProvider, ViewModelProviderHolder<SharedPreferences> sharedPreferencesProvider, ViewModelProviderHolder<CubeRepositoryDependency> settingsProvider) {
        return new CubeSharingBaseModule_GetCubeRepositoryFactory(privateApiProvider, sharedPreferencesProvider, settingsProvider);
    }

    /**
     * Static form for callers that already hold the three values. The result passes through
     * Preconditions.checkNotNull.
     */
    public static CubeRepository getCubeRepository(PrivateApi privateApi, SharedPreferences sharedPreferences, CubeRepositoryDependency dependency) {
        return Preconditions.checkNotNull(CubeSharingBaseModule.INSTANCE.provideCubeRepository(privateApi, sharedPreferences, dependency));
    }
}
