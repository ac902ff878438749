/*
 * Factory for CubeRepository: each get reads the PrivateApi, SharedPreferences and CacheManager
 * providers and passes the values to the static CameraFix4kModule.provideCubeRepository. A null
 * input fails there with IllegalArgumentException, and a null result fails checkNotNull with
 * NullPointerException. Instances come only from create, because the constructor is private.
 */
package com.alnorel.android.screens.setup.fix4k;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.CubeRepository;

import javax.inject.Provider;

public final class CameraFix4kModule_ProvideCubeRepositoryFactory implements Factory<CubeRepository> {
  private final CameraFix4kModule module;
  private final Provider<PrivateApi> apiProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  private CameraFix4kModule_ProvideCubeRepositoryFactory(
      CameraFix4kModule module,
      Provider<PrivateApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider shows up later as
    // a NullPointerException in get.
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public final CubeRepository get() {
    // Java evaluates the arguments left to right, so the providers are read in that order. Nothing
    // is cached here, so keeping one instance per activity depends on how the component wraps this
    // factory.
    return Preconditions.checkNotNull(
        CameraFix4kModule.provideCubeRepository(
            apiProvider.get(), preferencesProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CubeRepository> create(
      CameraFix4kModule module,
      Provider<PrivateApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new CameraFix4kModule_ProvideCubeRepositoryFactory(
        module, apiProvider, preferencesProvider, cacheManagerProvider);
  }
}
