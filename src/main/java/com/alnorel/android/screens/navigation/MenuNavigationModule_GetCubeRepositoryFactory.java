/*
 * Dagger factory for CubeRepository: get pulls the private API client, the shared preferences and
 * Gson from their providers and passes them, in that order, to MenuNavigationModule's provider
 * method. The static provideCubeRepository does the same building for callers that already hold
 * the three values.
 */
package com.alnorel.android.screens.navigation;

import android.content.SharedPreferences;
import com.google.gson.Gson;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the CubeRepository from the private API, the preferences and Gson through
 * MenuNavigationModule.
 */
public final class MenuNavigationModule_GetCubeRepositoryFactory implements Factory<CubeRepository> {
  private final Provider<PrivateApi> privateApiProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public MenuNavigationModule_GetCubeRepositoryFactory(Provider<PrivateApi> privateApiProvider,
    Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    this.privateApiProvider = privateApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MenuNavigationModule_GetCubeRepositoryFactory create(
    Provider<PrivateApi> privateApiProvider, Provider<SharedPreferences> preferencesProvider,
    Provider<Gson> gsonProvider) {
    return new MenuNavigationModule_GetCubeRepositoryFactory(privateApiProvider, preferencesProvider, gsonProvider);
  }

  public static CubeRepository provideCubeRepository(PrivateApi privateApi,
    SharedPreferences preferences, Gson gson) {
    // checkNotNull rejects a null from the module with a NullPointerException, so a CubeRepository
    // is always returned.
    return
    Preconditions.checkNotNull(MenuNavigationModule.INSTANCE.provideCubeRepository(privateApi, preferences, gson));
  }

  @Override
  public CubeRepository get() {
    // Each get resolves all three providers and calls the module again; the factory caches
    // nothing.
    return provideCubeRepository(privateApiProvider.get(), preferencesProvider.get(), gsonProvider.get());
  }
}
