/*
 * Supplies the CacheManager. It fetches SharedPreferences and Gson from their providers and passes
 * them to ApplicationModule.provideCacheManager, which builds a CacheManagerImpl.
 */
package com.alnorel.android;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.helpers.CacheManager;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCacheManagerFactory implements Factory<CacheManager> {
  private final ApplicationModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private ApplicationModule_ProvideCacheManagerFactory(ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Preferences are fetched before Gson, matching the parameter order. Either being null makes
   * provideCacheManager throw IllegalArgumentException before the null check here is reached.
   */
  @Override public final CacheManager get() {
    return Preconditions.checkNotNull(
        ApplicationModule.provideCacheManager(sharedPreferencesProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every provider must be non-null, but the constructor asserts only take effect when assertions
   * are enabled.
   */
  public static Factory<CacheManager> create(ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new ApplicationModule_ProvideCacheManagerFactory(module, sharedPreferencesProvider, gsonProvider);
  }
}
