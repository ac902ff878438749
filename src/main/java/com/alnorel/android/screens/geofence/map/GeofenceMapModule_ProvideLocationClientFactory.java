/*
 * Builds the fused location client from a context that is read from its provider only at get time.
 * Every get asks the module again, so the component wraps this factory to keep a single client per
 * component instance.
 */
package com.alnorel.android.screens.geofence.map;

import android.content.Context;

import dagger.internal.Factory;
import com.google.android.gms.location.FusedLocationProviderClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GeofenceMapModule_ProvideLocationClientFactory implements Factory<FusedLocationProviderClient> {
  private final Provider<Context> contextProvider;

  public GeofenceMapModule_ProvideLocationClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    // Context is resolved on each call; with the component's adapter that means a fresh call into
    // the parent each time.
    return provideLocationClient(contextProvider.get());
  }

  public static GeofenceMapModule_ProvideLocationClientFactory create(Provider<Context> contextProvider) {
    // Returns a new factory each time, unlike factories that take no inputs, because each one
    // holds its own context provider.
    return new GeofenceMapModule_ProvideLocationClientFactory(contextProvider);
  }

  public static FusedLocationProviderClient provideLocationClient(Context context) {
    // A null client from the module throws here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(GeofenceMapModule.INSTANCE.provideFusedLocationClient(context));
  }
}
