package com.alnorel.android.play.fragments.motionzone;

import android.content.SharedPreferences;

import com.symetec.DependencyFactory;
import com.symetec.Gson;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

/**
 * Builds a CubeRepository from the API, shared preferences and Gson. Every get() makes a new
 * repository; sharing depends on the caller wrapping this factory, as the component does with
 * DoubleCheck.
 */
public final class MotionZoneConfigurationModule_ProvideCubeRepositoryFactory implements DependencyFactory<CubeRepository> {
  private final ViewModelProviderHolder<PrivateApi> privateApiProvider;

  private final ViewModelProviderHolder<SharedPreferences> sharedPreferencesProvider;

  private final ViewModelProviderHolder<Gson> gsonProvider;

  public MotionZoneConfigurationModule_ProvideCubeRepositoryFactory(
      ViewModelProviderHolder<PrivateApi> privateApiProvider,
      ViewModelProviderHolder<SharedPreferences> sharedPreferencesProvider,
      ViewModelProviderHolder<Gson> gsonProvider) {
    this.privateApiProvider = privateApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CubeRepository get() {
    // The order of arguments matters. The two provider-backed arguments are privateApi and then
    // sharedPreferences, followed by gson.
    return provideCubeRepository(privateApiProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static MotionZoneConfigurationModule_ProvideCubeRepositoryFactory create(
      ViewModelProviderHolder<PrivateApi> privateApiProvider,
      ViewModelProviderHolder<SharedPreferences> sharedPreferencesProvider,
      ViewModelProviderHolder<Gson> gsonProvider) {
    return new MotionZoneConfigurationModule_ProvideCubeRepositoryFactory(privateApiProvider, sharedPreferencesProvider, gsonProvider);
  }

  public static CubeRepository provideCubeRepository(PrivateApi privateApi,
      SharedPreferences sharedPreferences, Gson gson) {
    return Preconditions.checkNotNullFromProvides(MotionZoneConfigurationModule.INSTANCE.provideCubeRepository(privateApi, sharedPreferences, gson));
  }
}
