package com.alnorel.tracker.update;

import javax.inject.Provider;

public final class FirmwareUpdateActivity_MembersInjector {
  public static void injectViewModelProvider(FirmwareUpdateActivity instance,
      Provider<FirmwareUpdateViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
