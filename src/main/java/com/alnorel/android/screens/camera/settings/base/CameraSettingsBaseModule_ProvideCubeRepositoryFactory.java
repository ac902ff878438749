package com.alnorel.android.screens.camera.settings.base;

import android.content.SharedPreferences;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.ye4;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

/**
 * Each get() call builds a new CubeRepository from its three providers. Nothing is cached in this
 * class.
 */
public final class CameraSettingsBaseModule_ProvideCubeRepositoryFactory
        implements ag3<CubeRepository> {
    private final d48<PrivateApi> apiProvider;

    private final d48<SharedPreferences> preferencesProvider;

    private final d48<ye4> dependencyProvider;

    public CameraSettingsBaseModule_ProvideCubeRepositoryFactory(
        d48<PrivateApi> apiProvider, d48<SharedPreferences> preferencesProvider, d48<ye4> dependencyProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static CameraSettingsBaseModule_ProvideCubeRepositoryFactory create(
      d48<PrivateApi> apiProvider, d48<SharedPreferences> preferencesProvider, d48<ye4> dependencyProvider) {
    return new CameraSettingsBaseModule_ProvideCubeRepositoryFactory(apiProvider, preferencesProvider, dependencyProvider);
  }

  /**
   * This can be called without a factory instance. The module result goes through gx7.e before it
   * is returned.
   */
  public static CubeRepository provideCubeRepository(PrivateApi api, SharedPreferences preferences, ye4 dependency) {
    return gx7.e(CameraSettingsBaseModule.instance.provideCubeRepository(api, preferences, dependency));
  }

  @Override
  public CubeRepository get() {
    // The providers are asked for fresh values on every call, in the order api, preferences,
    // dependency.
    return provideCubeRepository(apiProvider.get(), preferencesProvider.get(), dependencyProvider.get());
  }
}
