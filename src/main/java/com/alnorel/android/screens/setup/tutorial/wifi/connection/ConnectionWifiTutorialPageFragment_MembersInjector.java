/*
 * Fills the fragment's presenter field from a Provider, and asks the provider again on every
 * injectMembers call.
 */
package com.alnorel.android.screens.setup.tutorial.wifi.connection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionWifiTutorialPageFragment_MembersInjector implements MembersInjector<ConnectionWifiTutorialPageFragment> {
  private final Provider<ConnectionTutorialPageContract.Presenter> presenterProvider;

  private ConnectionWifiTutorialPageFragment_MembersInjector(Provider<ConnectionTutorialPageContract.Presenter> presenterProvider) {
    // An assert only runs when assertions are enabled, so a null provider might only fail later,
    // at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ConnectionWifiTutorialPageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The component wraps this provider in DoubleCheck, so repeated injections from one component
    // receive the same presenter.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ConnectionWifiTutorialPageFragment> create(Provider<ConnectionTutorialPageContract.Presenter> presenterProvider) {
      return new ConnectionWifiTutorialPageFragment_MembersInjector(presenterProvider);
  }
}
