/*
 * Supplies CubeRepository by pulling a PrivateApi, SharedPreferences and Gson from three providers
 * on each get() and passing them to UserProfileModule.INSTANCE.provideCubeRepository. A null
 * result throws NullPointerException.
 */
package com.alnorel.android.screens.profile.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

/**
 * Factory for CubeRepository with three inputs: the API, shared preferences and a Gson instance.
 */
public final class UserProfileModule_ProvideCubeRepositoryFactory implements Factory<CubeRepository> {
  private final Provider<PrivateApi> privateApiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public UserProfileModule_ProvideCubeRepositoryFactory(
      Provider<PrivateApi> privateApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.privateApiProvider = privateApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static UserProfileModule_ProvideCubeRepositoryFactory create(
        Provider<PrivateApi> privateApiProvider,
        Provider<SharedPreferences> sharedPreferencesProvider,
        Provider<Gson> gsonProvider) {
    return new UserProfileModule_ProvideCubeRepositoryFactory(privateApiProvider, sharedPreferencesProvider, gsonProvider);
  }

  /**
   * The preferences parameter is named socialSharedPrefs, but whatever SharedPreferences the
   * caller passes is used; the component feeds it from the parent's sharedPreferences().
   */
  public static CubeRepository provideCubeRepository(PrivateApi privateApi,
      SharedPreferences socialSharedPrefs, Gson gson) {
    return Preconditions.checkNotNullFromProvides(UserProfileModule.INSTANCE.provideCubeRepository(privateApi, socialSharedPrefs, gson));
  }

  @Override public CubeRepository get() {
    // Java evaluates the three get() calls left to right, so the API is resolved before
    // preferences and Gson; if one throws, the later providers are not called.
    return provideCubeRepository(privateApiProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get());
  }
}
