package com.alnorel.android.screens.profile.di;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.ye4;
import com.alnorel.android.screens.geofence.GeofencesRepository;

/**
 * Factory for GeofencesRepository, built from an application Context and a ye4 instance. In the
 * component, this ye4 provider is the same one the cube repository uses.
 */
public final class UserProfileModule_ProvideGeofencesRepositoryFactory implements ag3<GeofencesRepository> {
  private final d48<Context> appContextProvider;

  private final d48<ye4> gsonProvider;

  public UserProfileModule_ProvideGeofencesRepositoryFactory(
      d48<Context> appContextProvider,
      d48<ye4> gsonProvider) {
    this.appContextProvider = appContextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static UserProfileModule_ProvideGeofencesRepositoryFactory create(
        d48<Context> appContextProvider,
        d48<ye4> gsonProvider) {
    return new UserProfileModule_ProvideGeofencesRepositoryFactory(appContextProvider, gsonProvider);
  }

  public static GeofencesRepository provideGeofencesRepository(Context appContext, ye4 gson) {
    return gx7.e(UserProfileModule.instance.provideGeofencesRepository(appContext, gson));
  }

  /**
   * Both inputs are fetched anew on each call before the module builds the repository.
   */
  @Override public GeofencesRepository get() {
    return provideGeofencesRepository(appContextProvider.get(), gsonProvider.get());
  }
}
