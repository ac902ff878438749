/*
 * Builds a Geocoder from a context supplied by a provider. get reads that provider on every call
 * and asks the module for a new geocoder; caching, if any, comes from whoever wraps this factory.
 */
package com.alnorel.android.screens.geofence.map;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GeofenceMapModule_ProvideGeocoderFactory implements Factory<Geocoder> {
  private final Provider<Context> contextProvider;

  public GeofenceMapModule_ProvideGeocoderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Geocoder get() {
    // Context is resolved only now, not when the factory is created, so a lazy parent is not
    // touched until a geocoder is needed.
    return provideGeocoder(contextProvider.get());
  }

  public static GeofenceMapModule_ProvideGeocoderFactory create(Provider<Context> contextProvider) {
    return new GeofenceMapModule_ProvideGeocoderFactory(contextProvider);
  }

  public static Geocoder provideGeocoder(Context context) {
    // A null geocoder from the module throws here instead of being returned.
    return Preconditions.checkNotNullFromProvides(GeofenceMapModule.INSTANCE.provideGeocoder(context));
  }
}
