/*
 * Assigns the view model provider to the activity's viewModelProvider field; the activity decides
 * when to call get().
 */
package com.alnorel.android.screens.petservices.caremanagement;

import javax.inject.Provider;

public final class CareManagementActivity_MembersInjector {
  public static void injectViewModel(CareManagementActivity instance,
      Provider<CareManagementViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
