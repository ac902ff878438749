/*
 * Writes the view model provider into the activity's field, replacing any earlier value without a
 * null check.
 */
package com.alnorel.tracker.settings.frequencyconfig;

import javax.inject.Provider;

public final class SettingsFrequencyConfigActivity_MembersInjector {
  public static void injectViewModelProvider(SettingsFrequencyConfigActivity instance,
      Provider<FrequencyConfigViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
