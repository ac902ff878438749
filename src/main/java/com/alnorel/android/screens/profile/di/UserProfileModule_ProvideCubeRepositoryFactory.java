package com.alnorel.android.screens.profile.di;

import android.content.SharedPreferences;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.ye4;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

/**
 * Factory for CubeRepository with three inputs: the API, shared preferences and a ye4 instance.
 */
public final class UserProfileModule_ProvideCubeRepositoryFactory implements ag3<CubeRepository> {
  private final d48<PrivateApi> privateApiProvider;

  private final d48<SharedPreferences> sharedPreferencesProvider;

  private final d48<ye4> gsonProvider;

  public UserProfileModule_ProvideCubeRepositoryFactory(
      d48<PrivateApi> privateApiProvider,
      d48<SharedPreferences> sharedPreferencesProvider,
      d48<ye4> gsonProvider) {
    this.privateApiProvider = privateApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static UserProfileModule_ProvideCubeRepositoryFactory create(
        d48<PrivateApi> privateApiProvider,
        d48<SharedPreferences> sharedPreferencesProvider,
        d48<ye4> gsonProvider) {
    return new UserProfileModule_ProvideCubeRepositoryFactory(privateApiProvider, sharedPreferencesProvider, gsonProvider);
  }

  /**
   * The socialSharedPrefs parameter receives whatever sharedPreferencesProvider yields. In
   * DaggerUserProfileComponent that is the parent's public shared preferences.
   */
  public static CubeRepository provideCubeRepository(PrivateApi privateApi,
      SharedPreferences socialSharedPrefs, ye4 gson) {
    return gx7.e(UserProfileModule.instance.provideCubeRepository(privateApi, socialSharedPrefs, gson));
  }

  /**
   * All three providers are resolved on every call, in the same order as the provideCubeRepository
   * parameters.
   */
  @Override public CubeRepository get() {
    return provideCubeRepository(privateApiProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get());
  }
}
