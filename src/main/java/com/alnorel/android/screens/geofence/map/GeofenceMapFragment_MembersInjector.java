/*
 * Static setters that write a view-model provider and an analytics tracker into a
 * GeofenceMapFragment's fields; both go straight into fields visible to this package, with no null
 * check made here.
 */
package com.alnorel.android.screens.geofence.map;

import javax.inject.Provider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;

public final class GeofenceMapFragment_MembersInjector {

  public static void injectViewModel(GeofenceMapFragment instance,
      Provider<GeofenceMapViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  public static void injectTracker(GeofenceMapFragment instance,
      MixpanelEventTracker mixpanelEventTracker) {
    instance.mixpanelEventTracker = mixpanelEventTracker;
  }
}
