package com.alnorel.tracker.setup.locatingdevices;

import com.symetec.LocationProvider;
import javax.inject.Provider;

public final class TrackerConnectingDeviceActivity_MembersInjector {
  public static void injectViewModelProvider(TrackerConnectingDeviceActivity instance,
      Provider<TrackerConnectingDeviceViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  public static void injectLocationProvider(TrackerConnectingDeviceActivity instance,
      LocationProvider locationProvider) {
    instance.locationProviderClient = locationProvider;
  }
}
