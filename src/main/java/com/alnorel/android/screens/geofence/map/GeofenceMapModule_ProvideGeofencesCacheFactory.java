/*
 * Builds the geofences repository from a context and a Gson instance, both read from providers
 * only when get is called. Each get asks the module for a new repository; the component wraps this
 * factory so that one repository is kept.
 */
package com.alnorel.android.screens.geofence.map;

import android.content.Context;

import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.geofence.GeofencesRepository;

public final class GeofenceMapModule_ProvideGeofencesCacheFactory implements Factory<GeofencesRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public GeofenceMapModule_ProvideGeofencesCacheFactory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GeofencesRepository get() {
    // Context is resolved before Gson; if either provider throws, no repository is created.
    return provideGeofencesCache(contextProvider.get(), gsonProvider.get());
  }

  public static GeofenceMapModule_ProvideGeofencesCacheFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // Stores both providers unchecked; a null provider fails only on the first get.
    return new GeofenceMapModule_ProvideGeofencesCacheFactory(contextProvider, gsonProvider);
  }

  public static GeofencesRepository provideGeofencesCache(Context context, Gson gson) {
    // A null repository from the module throws here instead of being returned.
    return Preconditions.checkNotNullFromProvides(GeofenceMapModule.INSTANCE.provideGeofencesRepository(context, gson));
  }
}
