package com.alnorel.android.screens.geofence.map;

import android.content.Context;

import com.symetec.Factory;
import com.symetec.Gson;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderProvider;
import com.alnorel.android.screens.geofence.GeofencesRepository;

public final class GeofenceMapModule_ProvideGeofencesCacheFactory implements Factory<GeofencesRepository> {
  private final ViewModelProviderProvider<Context> contextProvider;

  private final ViewModelProviderProvider<Gson> gsonProvider;

  public GeofenceMapModule_ProvideGeofencesCacheFactory(ViewModelProviderProvider<Context> contextProvider,
      ViewModelProviderProvider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Resolves context and Gson on every call. The component wraps this factory in DoubleCheck
   * rather than calling it directly.
   */
  @Override
  public GeofencesRepository get() {
    return provideGeofencesCache(contextProvider.get(), gsonProvider.get());
  }

  public static GeofenceMapModule_ProvideGeofencesCacheFactory create(ViewModelProviderProvider<Context> contextProvider,
      ViewModelProviderProvider<Gson> gsonProvider) {
    return new GeofenceMapModule_ProvideGeofencesCacheFactory(contextProvider, gsonProvider);
  }

  /**
   * Static so the repository can be built from plain arguments without providers.
   */
  public static GeofencesRepository provideGeofencesCache(Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(GeofenceMapModule.INSTANCE.provideGeofencesCache(context, gson));
  }
}
