/*
 * Fills SetupActivity's package-private presenter field with a new value from the provider on
 * every injectMembers call. A null activity throws NullPointerException before the provider is
 * called.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupActivity_MembersInjector implements MembersInjector<SetupActivity> {
  private final Provider<SetupContract.Presenter> presenterProvider;

  private SetupActivity_MembersInjector(Provider<SetupContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetupActivity> create(Provider<SetupContract.Presenter> presenterProvider) {
    return new SetupActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
    instance.presenter = presenterProvider.get();
  }
  }
}
