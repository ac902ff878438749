/*
 * Dagger members injector that sets the presenter field of a CameraSetupActivity from one
 * provider. It asks the provider for a value on every injectMembers call.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraSetupActivity_MembersInjector implements MembersInjector<CameraSetupActivity> {
  private final Provider<SetupContract.Presenter> presenterProvider;

  private CameraSetupActivity_MembersInjector(Provider<SetupContract.Presenter> presenterProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider fails at the first
    // injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CameraSetupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CameraSetupActivity> create(Provider<SetupContract.Presenter> presenterProvider) {
    return new CameraSetupActivity_MembersInjector(presenterProvider);
  }
}
