/*
 * Supplies a GeofencesRepository that HomeModule builds from a Context and a Gson instance. get()
 * takes one value from each provider, the context first, and hands both to the static
 * provideGeofencesRepository, which rejects a null result. create and the constructor only store
 * the providers, so nothing is built until get() runs.
 */
package com.alnorel.android.screens.home;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;
import javax.inject.Provider;
import com.alnorel.android.screens.geofence.GeofencesRepository;

public final class HomeModule_ProvideGeofencesRepositoryFactory implements Factory<GeofencesRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> dependencyProvider;

  public HomeModule_ProvideGeofencesRepositoryFactory(
      Provider<Context> contextProvider,
      Provider<Gson> dependencyProvider) {
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static HomeModule_ProvideGeofencesRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<Gson> dependencyProvider) {
    return new HomeModule_ProvideGeofencesRepositoryFactory(contextProvider, dependencyProvider);
  }

  /**
   * Static route for callers that already hold both values. Preconditions.checkNotNull throws
   * NullPointerException if the module returns null.
   */
  public static GeofencesRepository provideGeofencesRepository(Context context,
      Gson dependency) {
    return Preconditions.checkNotNull(HomeModule.INSTANCE.bindGeofencesRepository(context, dependency));
  }

  @Override
  public GeofencesRepository get() {
    return provideGeofencesRepository(contextProvider.get(), dependencyProvider.get());
  }
}
