/*
 * Assigns the given provider to the history analyzer activity's viewModelProvider field, building
 * no view model during injection.
 */
package com.alnorel.tracker.settings.devsettings.history;

import javax.inject.Provider;

public final class SettingsDeveloperHistoryAnalyzerActivity_MembersInjector {
  public static void injectViewModelProvider(SettingsDeveloperHistoryAnalyzerActivity instance,
      Provider<HistoryViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
