package com.alnorel.android.superapp.ui.proxy;

import com.symetec.BaseProvider;
import com.symetec.MembersInjector;

public final class SuperappProxyFlowActivity_MembersInjector implements MembersInjector<SuperappProxyFlowActivity> {
  public static void setViewModel(SuperappProxyFlowActivity instance,
      BaseProvider<SuperappProxyFlowViewModel> viewModelProvider) {
    // Overwrites any provider already on the activity. The field needs package access.
    instance.viewModelProvider = viewModelProvider;
  }
}
