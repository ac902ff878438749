/*
 * Assigns the given provider to the activity's viewModelProvider field, so injection builds no
 * view model.
 */
package com.alnorel.tracker.home;

import javax.inject.Provider;

public final class TrackerHomeActivity_MembersInjector {
  public static void injectViewModelProvider(TrackerHomeActivity instance,
      Provider<HomeViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
