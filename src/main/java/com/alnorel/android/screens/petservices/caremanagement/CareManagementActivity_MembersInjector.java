package com.alnorel.android.screens.petservices.caremanagement;

import com.symetec.BaseProvider;
import com.symetec.MembersInjector;

public final class CareManagementActivity_MembersInjector implements MembersInjector<CareManagementActivity> {
  public static void injectViewModel(CareManagementActivity instance,
      BaseProvider<CareManagementViewModel> viewModelProvider) {
    // The field is written directly, so viewModelProvider in CareManagementActivity must stay
    // visible within this package.
    instance.viewModelProvider = viewModelProvider;
  }
}
