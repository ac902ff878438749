/*
 * Builds a CubeRepository from a PrivateApi, SharedPreferences and Gson by delegating to
 * SetupFinishedModule.INSTANCE.provideCubeRepository. get() resolves all three providers on every
 * call and adds no caching of its own, so any sharing is decided by the caller's wrapping. A null
 * repository from the module throws a NullPointerException through checkNotNullFromProvides.
 */
package com.alnorel.android.setup.screens.finish;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

public final class SetupFinishedModule_ProvideCubeRepositoryFactory implements Factory<CubeRepository> {
  private final Provider<PrivateApi> apiProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public SetupFinishedModule_ProvideCubeRepositoryFactory(
      Provider<PrivateApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static SetupFinishedModule_ProvideCubeRepositoryFactory create(
      Provider<PrivateApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new SetupFinishedModule_ProvideCubeRepositoryFactory(apiProvider, preferencesProvider, gsonProvider);
  }

  /**
   * Static form for callers that already hold the three arguments and need no factory instance; it
   * applies the same null check as get().
   */
  public static CubeRepository provideCubeRepository(PrivateApi api, SharedPreferences preferences,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(SetupFinishedModule.INSTANCE.provideCubeRepository(api, preferences, gson));
  }

  @Override
  public CubeRepository get() {
    return provideCubeRepository(apiProvider.get(), preferencesProvider.get(), gsonProvider.get());
  }
}
