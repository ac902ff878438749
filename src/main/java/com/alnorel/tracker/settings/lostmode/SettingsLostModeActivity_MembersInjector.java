package com.alnorel.tracker.settings.lostmode;

import javax.inject.Provider;

public final class SettingsLostModeActivity_MembersInjector {
  public static void injectViewModelProvider(SettingsLostModeActivity instance,
      Provider<SettingsLostModeViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
