package com.alnorel.tracker.settings.measurement;

import javax.inject.Provider;

public final class SettingsMeasurementActivity_MembersInjector {
  public static void injectViewModelProvider(SettingsMeasurementActivity instance,
      Provider<SettingsMeasurementViewModel> viewModelProvider) {
    instance.vieModelProvider = viewModelProvider;
  }
}
