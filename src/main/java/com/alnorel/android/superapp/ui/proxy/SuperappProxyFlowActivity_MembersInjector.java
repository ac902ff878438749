/*
 * Stores the view model provider straight into the proxy flow activity's field; the component's
 * inject calls this.
 */
package com.alnorel.android.superapp.ui.proxy;

import javax.inject.Provider;

public final class SuperappProxyFlowActivity_MembersInjector {
  public static void setViewModel(SuperappProxyFlowActivity instance,
      Provider<SuperappProxyFlowViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
