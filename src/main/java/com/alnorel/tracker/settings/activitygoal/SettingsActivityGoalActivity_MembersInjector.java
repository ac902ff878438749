/*
 * Assigns the given provider to the goal activity's viewModelProvider field, so no view model is
 * built during injection.
 */
package com.alnorel.tracker.settings.activitygoal;

import javax.inject.Provider;

public final class SettingsActivityGoalActivity_MembersInjector {
  public static void injectViewModelProvider(SettingsActivityGoalActivity instance,
      Provider<ActivityGoalViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
