/*
 * Supplies a CubeRepository to the injection graph. Each get() reads a PrivateApi,
 * SharedPreferences and a CacheManager from their providers and passes them to the module's static
 * provideCubeRepository. The constructor is private, so create() is the entry point.
 */
package com.alnorel.android.screens.camera.settings.deleted;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.CubeRepository;

import javax.inject.Provider;

public final class CameraSettingsDeletedCubeModule_ProvideCubeRepositoryFactory
    implements Factory<CubeRepository> {
  private final CameraSettingsDeletedCubeModule module;

  private final Provider<PrivateApi> privateApiProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  /**
   * The asserts check the module and the three providers only when Java assertions are enabled.
   * Otherwise a null provider fails on the first get().
   */
  private CameraSettingsDeletedCubeModule_ProvideCubeRepositoryFactory(
      CameraSettingsDeletedCubeModule module,
      Provider<PrivateApi> privateApiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<CacheManager> cacheManagerProvider) {
    assert module != null;
    this.module = module;
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * The providers are read in argument order. A null value throws IllegalArgumentException inside
   * the module, and a null result throws NullPointerException with the message below. Each call
   * produces a new repository unless scoping wraps the factory.
   */
  @Override
  public CubeRepository get() {
    return Preconditions.checkNotNull(
        CameraSettingsDeletedCubeModule.provideCubeRepository(
            privateApiProvider.get(), preferencesProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Passes all four arguments straight to the private constructor.
   */
  public static Factory<CubeRepository> create(
      CameraSettingsDeletedCubeModule module,
      Provider<PrivateApi> privateApiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new CameraSettingsDeletedCubeModule_ProvideCubeRepositoryFactory(
        module, privateApiProvider, preferencesProvider, cacheManagerProvider);
  }
}
