/*
 * Static setters that write a view-model provider and an analytics tracker into a
 * GeofenceActivity's fields; the fields must be reachable from this package, and neither value is
 * null-checked here.
 */
package com.alnorel.android.screens.geofence;

import javax.inject.Provider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;

public final class GeofenceActivity_MembersInjector {

  public static void injectViewModel(GeofenceActivity instance,
      Provider<GeofenceViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  public static void injectTracker(GeofenceActivity instance,
      MixpanelEventTracker mixpanelEventTracker) {
    instance.mixpanelEventTracker = mixpanelEventTracker;
  }
}
