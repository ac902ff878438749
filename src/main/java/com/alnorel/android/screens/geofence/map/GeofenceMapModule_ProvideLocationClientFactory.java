package com.alnorel.android.screens.geofence.map;

import android.content.Context;

import com.symetec.Factory;
import com.symetec.FusedLocationClient;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderProvider;

public final class GeofenceMapModule_ProvideLocationClientFactory implements Factory<FusedLocationClient> {
  private final ViewModelProviderProvider<Context> contextProvider;

  public GeofenceMapModule_ProvideLocationClientFactory(ViewModelProviderProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Builds a FusedLocationClient from the current context on every call. The component wraps this
   * factory in DoubleCheck.
   */
  @Override
  public FusedLocationClient get() {
    return provideLocationClient(contextProvider.get());
  }

  public static GeofenceMapModule_ProvideLocationClientFactory create(ViewModelProviderProvider<Context> contextProvider) {
    return new GeofenceMapModule_ProvideLocationClientFactory(contextProvider);
  }

  /**
   * Static so callers holding a Context can skip the provider.
   */
  public static FusedLocationClient provideLocationClient(Context context) {
    return Preconditions.checkNotNullFromProvides(GeofenceMapModule.INSTANCE.provideFusedLocationClient(context));
  }
}
