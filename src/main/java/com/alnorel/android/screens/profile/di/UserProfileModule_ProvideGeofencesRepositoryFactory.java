/*
 * Supplies GeofencesRepository by fetching a Context and Gson on each get() and passing them to
 * UserProfileModule.INSTANCE.provideGeofencesRepository. A null result throws
 * NullPointerException.
 */
package com.alnorel.android.screens.profile.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.screens.geofence.GeofencesRepository;

/**
 * Factory for GeofencesRepository, built from an application Context and a Gson instance. In the
 * component, this Gson provider is the same one the cube repository uses.
 */
public final class UserProfileModule_ProvideGeofencesRepositoryFactory implements Factory<GeofencesRepository> {
  /**
   * Fed by the parent's context() in the component. The name says app context, but this class
   * accepts whatever Context the provider returns.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<Gson> gsonProvider;

  public UserProfileModule_ProvideGeofencesRepositoryFactory(
      Provider<Context> appContextProvider,
      Provider<Gson> gsonProvider) {
    this.appContextProvider = appContextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static UserProfileModule_ProvideGeofencesRepositoryFactory create(
        Provider<Context> appContextProvider,
        Provider<Gson> gsonProvider) {
    return new UserProfileModule_ProvideGeofencesRepositoryFactory(appContextProvider, gsonProvider);
  }

  public static GeofencesRepository provideGeofencesRepository(Context appContext, Gson gson) {
    return Preconditions.checkNotNullFromProvides(UserProfileModule.INSTANCE.provideGeofencesRepository(appContext, gson));
  }

  @Override public GeofencesRepository get() {
    // No caching: each call builds through the module again unless a DoubleCheck wraps this
    // factory, as the component does.
    return provideGeofencesRepository(appContextProvider.get(), gsonProvider.get());
  }
}
