/*
 * Assigns the given provider to the developer activity's viewModelProvider field; injection builds
 * no view model.
 */
package com.alnorel.tracker.settings.devsettings;

import javax.inject.Provider;

public final class SettingsDeveloperActivity_MembersInjector {
  public static void injectViewModelProvider(SettingsDeveloperActivity instance,
      Provider<DevSettingsViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
