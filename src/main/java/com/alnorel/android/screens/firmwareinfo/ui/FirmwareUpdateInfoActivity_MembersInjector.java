package com.alnorel.android.screens.firmwareinfo.ui;

import com.symetec.MembersInjector;
import com.symetec.ViewModelProviderProvider;

/**
 * Writes the provider itself into the activity field, so no view model is created at injection
 * time.
 */
public final class FirmwareUpdateInfoActivity_MembersInjector implements MembersInjector<FirmwareUpdateInfoActivity> {

  public static void injectViewModel(FirmwareUpdateInfoActivity instance,
      ViewModelProviderProvider<FirmwareUpdateInfoViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
