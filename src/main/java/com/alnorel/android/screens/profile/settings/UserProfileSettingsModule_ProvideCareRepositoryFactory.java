/*
 * Produces the CareRepository binding from UserProfileSettingsModule. create keeps the module and
 * three providers, for PrivateApi, SharedPreferences and CacheManager. get resolves all three on
 * every call, passes them to the module's static provideCareRepository method, then rejects a null
 * result.
 */
package com.alnorel.android.screens.profile.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.CareRepository;

import javax.inject.Provider;

public final class UserProfileSettingsModule_ProvideCareRepositoryFactory
    implements Factory<CareRepository> {
  private final UserProfileSettingsModule module;

  private final Provider<PrivateApi> privateApiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private UserProfileSettingsModule_ProvideCareRepositoryFactory(
      UserProfileSettingsModule module,
      Provider<PrivateApi> privateApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CacheManager> cacheManagerProvider) {
    assert module != null;
    this.module = module;
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public CareRepository get() {
    // Java evaluates the arguments left to right, so PrivateApi is requested first, then
    // SharedPreferences, then CacheManager. If provideCareRepository returns null, checkNotNull
    // throws a NullPointerException with this message, so callers never receive a null
    // CareRepository.
    return Preconditions.checkNotNull(
        UserProfileSettingsModule.provideCareRepository(
            privateApiProvider.get(), sharedPreferencesProvider.get(), cacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CareRepository> create(
      UserProfileSettingsModule module,
      Provider<PrivateApi> privateApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new UserProfileSettingsModule_ProvideCareRepositoryFactory(
        module, privateApiProvider, sharedPreferencesProvider, cacheManagerProvider);
  }
}
