/*
 * Supplies the geofence view model from the module's singleton, through one shared factory object.
 * create always returns that same object, because the JVM builds InstanceHolder and its field only
 * when the holder is first used.
 */
package com.alnorel.android.screens.geofence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeofenceModule_ProvideGeofenceViewModelFactory
    implements Factory<GeofenceViewModel> {
  @Override
  public GeofenceViewModel get() {
    // Each call asks the module again; callers that need a single instance must wrap this factory,
    // as the component does with DoubleCheck.
    return provideViewModel();
  }

  public static GeofenceModule_ProvideGeofenceViewModelFactory create() {
    return InstanceHolder.instance();
  }

  public static GeofenceViewModel provideViewModel() {
    // A null from the module method throws here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(GeofenceModule.INSTANCE.provideGeofenceViewModel());
  }

  private static final class InstanceHolder {
    private static final GeofenceModule_ProvideGeofenceViewModelFactory INSTANCE = new GeofenceModule_ProvideGeofenceViewModelFactory();

    static GeofenceModule_ProvideGeofenceViewModelFactory instance() {
      return INSTANCE;
    }
  }
}
