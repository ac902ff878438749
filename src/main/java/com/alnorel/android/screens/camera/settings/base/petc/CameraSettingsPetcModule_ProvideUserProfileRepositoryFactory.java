/*
 * Builds an IUserProfileRepository for the injection graph from a PrivateApi and a CacheManager,
 * each read from its own provider at the moment get() runs. No module instance is kept, because
 * the static module method does the construction.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.IUserProfileRepository;

import javax.inject.Provider;

public final class CameraSettingsPetcModule_ProvideUserProfileRepositoryFactory
    implements Factory<IUserProfileRepository> {
  private Provider<PrivateApi> privateApiProvider;

  private Provider<CacheManager> cacheManagerProvider;

  /**
   * Stores the providers without any null check, so a null provider only fails when get()
   * dereferences it.
   */
  public CameraSettingsPetcModule_ProvideUserProfileRepositoryFactory(
      Provider<PrivateApi> privateApiProvider, Provider<CacheManager> cacheManagerProvider) {
    this.privateApiProvider = privateApiProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Does the same as the public constructor.
   */
  public static CameraSettingsPetcModule_ProvideUserProfileRepositoryFactory create(
      Provider<PrivateApi> privateApiProvider, Provider<CacheManager> cacheManagerProvider) {
    return new CameraSettingsPetcModule_ProvideUserProfileRepositoryFactory(privateApiProvider,
        cacheManagerProvider);
  }

  /**
   * Both providers are read on every call, and the result goes to the static module method. A null
   * repository throws NullPointerException with the message below.
   */
  @Override
  public IUserProfileRepository get() {
    return Preconditions.checkNotNull(
        CameraSettingsPetcModule.provideUserProfileRepository(privateApiProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
