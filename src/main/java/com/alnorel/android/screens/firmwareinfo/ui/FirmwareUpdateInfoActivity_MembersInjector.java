/*
 * Stores a view-model provider directly into the activity's field, so the activity itself decides
 * when to call get and build its view model.
 */
package com.alnorel.android.screens.firmwareinfo.ui;

import javax.inject.Provider;

public final class FirmwareUpdateInfoActivity_MembersInjector {

  public static void injectViewModel(FirmwareUpdateInfoActivity instance,
      Provider<FirmwareUpdateInfoViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
