package com.alnorel.android.screens.geofence.map;

import android.content.Context;
import android.location.Geocoder;

import com.symetec.Factory;
import com.symetec.ViewModelProviderProvider;
import com.symetec.Preconditions;

public final class GeofenceMapModule_ProvideGeocoderFactory implements Factory<Geocoder> {
  private final ViewModelProviderProvider<Context> contextProvider;

  public GeofenceMapModule_ProvideGeocoderFactory(ViewModelProviderProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Reads the context and builds a Geocoder on every call; the component wraps this factory in
   * DoubleCheck.
   */
  @Override
  public Geocoder get() {
    return provideGeocoder(contextProvider.get());
  }

  public static GeofenceMapModule_ProvideGeocoderFactory create(ViewModelProviderProvider<Context> contextProvider) {
    return new GeofenceMapModule_ProvideGeocoderFactory(contextProvider);
  }

  /**
   * Static so the module method can be used without a factory instance.
   */
  public static Geocoder provideGeocoder(Context context) {
    return Preconditions.checkNotNullFromProvides(GeofenceMapModule.INSTANCE.provideGeocoder(context));
  }
}
