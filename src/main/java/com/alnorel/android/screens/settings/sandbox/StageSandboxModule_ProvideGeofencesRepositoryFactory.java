package com.alnorel.android.screens.settings.sandbox;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.screens.geofence.GeofencesRepository;

/**
 * Builds a GeofencesRepository from a context and a Gson each time get() runs, and both providers
 * are read only at that moment.
 */
public final class StageSandboxModule_ProvideGeofencesRepositoryFactory implements Factory<GeofencesRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public StageSandboxModule_ProvideGeofencesRepositoryFactory(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static StageSandboxModule_ProvideGeofencesRepositoryFactory create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new StageSandboxModule_ProvideGeofencesRepositoryFactory(contextProvider, gsonProvider);
  }

  /**
   * Static path for callers that already hold both values; the module's result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static GeofencesRepository provideGeofencesRepository(Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(StageSandboxModule.INSTANCE.provideGeofencesRepository(context, gson));
  }

  @Override
  public GeofencesRepository get() {
    return provideGeofencesRepository(contextProvider.get(), gsonProvider.get());
  }
}
