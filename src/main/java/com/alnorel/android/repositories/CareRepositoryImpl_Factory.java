/*
 * Dagger factory that builds a CareRepositoryImpl from three providers, reached through create()
 * because the constructor is private. Each get() pulls a value from every provider and returns a
 * new CareRepositoryImpl. Instances are shared only if the providers themselves return shared
 * objects.
 */
package com.alnorel.android.repositories;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import com.alnorel.android.common.old.cache.CacheManager;
import com.alnorel.android.core.network.PrivateApi;

import javax.inject.Provider;

public final class CareRepositoryImpl_Factory implements Factory<CareRepositoryImpl> {
  private static final boolean $assertionsDisabled;

  static {
    $assertionsDisabled = true;
  }

  private final Provider<PrivateApi> apiProvider;
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private CareRepositoryImpl_Factory(
      Provider<PrivateApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<CacheManager> cacheManagerProvider) {
    // These null checks run only when $assertionsDisabled is false. The static block sets it to
    // true, so each provider is stored as given.
    if (!$assertionsDisabled && apiProvider == null) {
      throw new AssertionError();
    }
    this.apiProvider = apiProvider;
    if (!$assertionsDisabled && preferencesProvider == null) {
      throw new AssertionError();
    }
    this.preferencesProvider = preferencesProvider;
    if (!$assertionsDisabled && cacheManagerProvider == null) {
      throw new AssertionError();
    }
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public CareRepositoryImpl get() {
    return new CareRepositoryImpl(
        apiProvider.get(), preferencesProvider.get(), cacheManagerProvider.get());
  }

  public static Factory<CareRepositoryImpl> create(
      Provider<PrivateApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new CareRepositoryImpl_Factory(apiProvider, preferencesProvider, cacheManagerProvider);
  }
}
