/*
 * Static setters that store the tracker home fragment's dependencies directly into its fields.
 * Each one writes a single field and checks nothing, so the calls can come in any order and a
 * later call overwrites an earlier one.
 */
package com.symetec;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class TrackerHomeFragment_MembersInjector {
  /**
   * Stores the provider itself without calling get, so no view model is created until the fragment
   * asks for one.
   */
  public static void injectViewModelProvider(TrackerHomeFragment instance,
      Provider<TrackerHomeViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  public static void injectSharedPreferences(TrackerHomeFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectWalkModeMapRenderer(TrackerHomeFragment instance,
      WalkModeMapRenderer walkModeMapRenderer) {
    instance.walkModeMapRenderer = walkModeMapRenderer;
  }

  public static void injectVirtualFencesMapRenderer(TrackerHomeFragment instance,
      VirtualFenceRenderer virtualFencesMapRenderer) {
    instance.virtualFencesMapRenderer = virtualFencesMapRenderer;
  }

  public static void injectInlinedNotificationFactory(TrackerHomeFragment instance,
      InlinedNotificationFactory inlinedNotificationFactory) {
    instance.inlinedNotificationFactory = inlinedNotificationFactory;
  }
}
