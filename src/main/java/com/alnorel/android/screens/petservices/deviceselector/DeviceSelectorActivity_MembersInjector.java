package com.alnorel.android.screens.petservices.deviceselector;

import com.symetec.ViewModelProviderHolder;
import com.symetec.MembersInjector;

/**
 * Sets only viewModelProvider, with no null check, overwriting any earlier value.
 */
public final class DeviceSelectorActivity_MembersInjector implements MembersInjector<DeviceSelectorActivity> {
  public static void injectViewModelProvider(DeviceSelectorActivity instance,
      ViewModelProviderHolder<DeviceSelectorViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
