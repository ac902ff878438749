package com.alnorel.android.core;

import android.content.SharedPreferences;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.ye4;
import com.alnorel.android.common.old.cache.CacheManager;

/**
 * Builds the CacheManager from SharedPreferences and a ye4 dependency, both fetched on each get().
 */
public final class CoreModule_ProvideCacheManagerFactory implements ag3<CacheManager> {
  private final d48<SharedPreferences> preferencesProvider;

  private final d48<ye4> dependencyProvider;

  public CoreModule_ProvideCacheManagerFactory(
      d48<SharedPreferences> preferencesProvider,
      d48<ye4> dependencyProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CacheManager get() {
    return provideCacheManager(preferencesProvider.get(), dependencyProvider.get());
  }

  public static CoreModule_ProvideCacheManagerFactory create(
      d48<SharedPreferences> preferencesProvider,
      d48<ye4> dependencyProvider) {
    return new CoreModule_ProvideCacheManagerFactory(preferencesProvider, dependencyProvider);
  }

  /**
   * Static entry point for callers that already hold both arguments. The order is preferences,
   * then dependency.
   */
  public static CacheManager provideCacheManager(SharedPreferences preferences, ye4 dependency) {
    return gx7.e(CoreModule.instance.provideCacheManager(preferences, dependency));
  }
}
