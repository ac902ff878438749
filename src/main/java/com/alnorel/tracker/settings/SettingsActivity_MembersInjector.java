/*
 * Assigns the given provider to the settings activity's viewModelProvider field; nothing is built
 * here.
 */
package com.alnorel.tracker.settings;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector {
  public static void injectViewModelProvider(SettingsActivity instance,
      Provider<SettingsViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
