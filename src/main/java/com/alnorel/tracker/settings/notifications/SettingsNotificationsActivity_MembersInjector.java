package com.alnorel.tracker.settings.notifications;

import javax.inject.Provider;

public final class SettingsNotificationsActivity_MembersInjector {
  public static void injectViewModelProvider(SettingsNotificationsActivity instance,
      Provider<SettingsNotificationsViewModel> viewModelProvider) {
    instance.vieModelProvider = viewModelProvider;
  }
}
