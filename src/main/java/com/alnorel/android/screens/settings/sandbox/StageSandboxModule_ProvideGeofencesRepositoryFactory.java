package com.alnorel.android.screens.settings.sandbox;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.ye4;
import com.alnorel.android.screens.geofence.GeofencesRepository;

/**
 * Builds a GeofencesRepository from a context and a ye4 each time get() runs, and both providers
 * are read only at that moment.
 */
public final class StageSandboxModule_ProvideGeofencesRepositoryFactory implements ag3<GeofencesRepository> {
  private final d48<Context> contextProvider;

  private final d48<ye4> gsonProvider;

  public StageSandboxModule_ProvideGeofencesRepositoryFactory(
      d48<Context> contextProvider, d48<ye4> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static StageSandboxModule_ProvideGeofencesRepositoryFactory create(
      d48<Context> contextProvider, d48<ye4> gsonProvider) {
    return new StageSandboxModule_ProvideGeofencesRepositoryFactory(contextProvider, gsonProvider);
  }

  /**
   * Static path for callers that already hold both values; the module's result passes through
   * gx7.e.
   */
  public static GeofencesRepository provideGeofencesRepository(Context context, ye4 gson) {
    return gx7.e(StageSandboxModule.INSTANCE.provideGeofencesRepository(context, gson));
  }

  @Override
  public GeofencesRepository get() {
    return provideGeofencesRepository(contextProvider.get(), gsonProvider.get());
  }
}
