/*
 * Supplies a CubeRepository built from the private API, shared preferences and Gson. The factory
 * holds three providers; on every get() it reads each one once and hands the values to the
 * module's INSTANCE through provideCubeRepository, which throws a NullPointerException if the
 * module returns null. The factory keeps no instance, so any reuse comes from the DoubleCheck
 * wrapper that the component places around it.
 */
package com.alnorel.android.play.fragments.motionzone;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

public final class MotionZoneConfigurationModule_ProvideCubeRepositoryFactory implements Factory<CubeRepository> {
  private final Provider<PrivateApi> privateApiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public MotionZoneConfigurationModule_ProvideCubeRepositoryFactory(
      Provider<PrivateApi> privateApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.privateApiProvider = privateApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CubeRepository get() {
    // Providers are read in parameter order: API, then preferences, then Gson.
    return provideCubeRepository(privateApiProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static MotionZoneConfigurationModule_ProvideCubeRepositoryFactory create(
      Provider<PrivateApi> privateApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new MotionZoneConfigurationModule_ProvideCubeRepositoryFactory(privateApiProvider, sharedPreferencesProvider, gsonProvider);
  }

  /**
   * Static entry point for callers that already have the three values and need no providers.
   */
  public static CubeRepository provideCubeRepository(PrivateApi privateApi,
      SharedPreferences sharedPreferences, Gson gson) {
    return Preconditions.checkNotNullFromProvides(MotionZoneConfigurationModule.INSTANCE.provideCubeRepository(privateApi, sharedPreferences, gson));
  }
}
