/*
 * Builds a CubeRepository for dependency injection from three providers, for a PrivateApi,
 * SharedPreferences and Gson. get pulls one value from each provider and passes them to the static
 * provideCubeRepository. That method calls CameraSettingsBaseModule.INSTANCE and sends the result
 * through Preconditions.checkNotNullFromProvides, so a null from the module fails there and is
 * never handed out.
 */
package com.alnorel.android.screens.camera.settings.base;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

public final class CameraSettingsBaseModule_ProvideCubeRepositoryFactory
        implements Factory<CubeRepository> {
    private final Provider<PrivateApi> apiProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * This provider supplies the Gson passed as the third argument to the module.
     */
    private final Provider<Gson> dependencyProvider;

    public CameraSettingsBaseModule_ProvideCubeRepositoryFactory(
        Provider<PrivateApi> apiProvider, Provider<SharedPreferences> preferencesProvider, Provider<Gson> dependencyProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * This static create is the same as calling the constructor with the three providers.
   */
  public static CameraSettingsBaseModule_ProvideCubeRepositoryFactory create(
      Provider<PrivateApi> apiProvider, Provider<SharedPreferences> preferencesProvider, Provider<Gson> dependencyProvider) {
    return new CameraSettingsBaseModule_ProvideCubeRepositoryFactory(apiProvider, preferencesProvider, dependencyProvider);
  }

  /**
   * This can be called without a factory instance. The module result goes through Preconditions.checkNotNullFromProvides before it
   * is returned.
   */
  public static CubeRepository provideCubeRepository(PrivateApi api, SharedPreferences preferences, Gson dependency) {
    return Preconditions.checkNotNullFromProvides(CameraSettingsBaseModule.INSTANCE.provideCubeRepository(api, preferences, dependency));
  }

  @Override
  public CubeRepository get() {
    // Each call asks all three providers again and runs the module method again; this factory
    // keeps no instance between calls.
    return provideCubeRepository(apiProvider.get(), preferencesProvider.get(), dependencyProvider.get());
  }
}
