/*
 * Dagger factory producing the CacheManager by forwarding preferences and a Gson instance to
 * CoreModule.
 */
package com.alnorel.android.core;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.common.old.cache.CacheManager;

/**
 * Builds the CacheManager from SharedPreferences and a Gson dependency, both fetched on each get().
 */
public final class CoreModule_ProvideCacheManagerFactory implements Factory<CacheManager> {
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Supplies the Gson instance passed as the second argument to CoreModule.
   */
  private final Provider<Gson> dependencyProvider;

  public CoreModule_ProvideCacheManagerFactory(
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> dependencyProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CacheManager get() {
    // Preferences are fetched before Gson; the order matches provideCacheManager's parameters.
    return provideCacheManager(preferencesProvider.get(), dependencyProvider.get());
  }

  public static CoreModule_ProvideCacheManagerFactory create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> dependencyProvider) {
    // create only wraps both providers; nothing is resolved here.
    return new CoreModule_ProvideCacheManagerFactory(preferencesProvider, dependencyProvider);
  }

  public static CacheManager provideCacheManager(SharedPreferences preferences, Gson dependency) {
    // A null CacheManager from CoreModule makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideCacheManager(preferences, dependency));
  }
}
