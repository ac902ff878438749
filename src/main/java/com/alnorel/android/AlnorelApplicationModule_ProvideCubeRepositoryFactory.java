/*
 * Connects the module's CubeRepository provision to three dependencies. The repository receives
 * the API, the preferences and the Gson instance from whatever those providers supply at the
 * moment get runs.
 */
package com.alnorel.android;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

/**
 * Builds the CubeRepository from PrivateApi, SharedPreferences and Gson providers through
 * AlnorelApplicationModule.INSTANCE. Nothing is cached, so each get() resolves all three providers
 * again.
 */
public final class AlnorelApplicationModule_ProvideCubeRepositoryFactory implements Factory<CubeRepository> {
  private final Provider<PrivateApi> privateApiProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Only stores the providers and checks none of them; a null provider fails when get calls it.
   */
  public AlnorelApplicationModule_ProvideCubeRepositoryFactory(
      Provider<PrivateApi> privateApiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.privateApiProvider = privateApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static AlnorelApplicationModule_ProvideCubeRepositoryFactory create(
      Provider<PrivateApi> privateApiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new AlnorelApplicationModule_ProvideCubeRepositoryFactory(privateApiProvider, preferencesProvider, gsonProvider);
  }

  /**
   * Can be called directly with ready instances. checkNotNullFromProvides throws a
   * NullPointerException if the module returns null.
   */
  public static CubeRepository provideCubeRepository(PrivateApi privateApi,
      SharedPreferences preferences, Gson gson) {
    return Preconditions.checkNotNullFromProvides(AlnorelApplicationModule.INSTANCE.provideCubeRepository(privateApi, preferences, gson));
  }

  @Override
  public CubeRepository get() {
    // Arguments are evaluated left to right, so the API is resolved first, then the preferences,
    // then Gson.
    return provideCubeRepository(privateApiProvider.get(), preferencesProvider.get(), gsonProvider.get());
  }
}
