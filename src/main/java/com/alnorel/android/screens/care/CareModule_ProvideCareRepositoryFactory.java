/*
 * Dagger factory for CareRepository that gathers three dependencies on each call, namely the
 * private network API, SharedPreferences and CacheManager, and passes them in that order to the
 * module method.
 */
package com.alnorel.android.screens.care;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.common.old.cache.CacheManager;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.CareRepository;

/**
 * Builds CareRepository from the private API, SharedPreferences and CacheManager through
 * CareModule.INSTANCE.
 */
public final class CareModule_ProvideCareRepositoryFactory implements Factory<CareRepository> {
  private final Provider<PrivateApi> apiProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public CareModule_ProvideCareRepositoryFactory(Provider<PrivateApi> apiProvider, Provider<SharedPreferences> preferencesProvider, Provider<CacheManager> cacheManagerProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static CareModule_ProvideCareRepositoryFactory create(Provider<PrivateApi> apiProvider, Provider<SharedPreferences> preferencesProvider, Provider<CacheManager> cacheManagerProvider) {
    return new CareModule_ProvideCareRepositoryFactory(apiProvider, preferencesProvider, cacheManagerProvider);
  }

  public static CareRepository provideCareRepository(PrivateApi api, SharedPreferences preferences, CacheManager cacheManager) {
    // Argument order must match the module method's parameters: api, then preferences, then
    // cacheManager; a null result throws.
    return Preconditions.checkNotNullFromProvides(CareModule.INSTANCE.provideCareRepository(api, preferences, cacheManager));
  }

  @Override
  public CareRepository get() {
    // All three providers are resolved before the repository is built, so an exception from any of
    // them ends the call with no repository.
    return provideCareRepository(apiProvider.get(), preferencesProvider.get(), cacheManagerProvider.get());
  }
}
