/*
 * Writes the given provider straight into the activity's viewModelProvider field.
 */
package com.alnorel.tracker.health;

import javax.inject.Provider;

public final class HealthStatsActivity_MembersInjector {
  public static void injectViewModelProvider(HealthStatsActivity instance,
      Provider<HealthStatsViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
