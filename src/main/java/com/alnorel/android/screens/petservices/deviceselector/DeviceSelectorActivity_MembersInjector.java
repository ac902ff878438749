/*
 * Puts the view-model provider into DeviceSelectorActivity's field so the activity can obtain the
 * view model lazily.
 */
package com.alnorel.android.screens.petservices.deviceselector;

import javax.inject.Provider;

public final class DeviceSelectorActivity_MembersInjector {
  public static void injectViewModelProvider(DeviceSelectorActivity instance,
      Provider<DeviceSelectorViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
