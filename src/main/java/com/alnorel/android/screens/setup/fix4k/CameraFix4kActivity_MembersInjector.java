/*
 * Fills the presenter field of CameraFix4kActivity from a Provider that is passed in through the
 * static create factory.
 */
package com.alnorel.android.screens.setup.fix4k;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraFix4kActivity_MembersInjector implements MembersInjector<CameraFix4kActivity> {
  private final Provider<FixContract.Presenter> presenterProvider;

  @Override
  public final void injectMembers(CameraFix4kActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether repeated calls share one presenter
    // depends on how that provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  private CameraFix4kActivity_MembersInjector(Provider<FixContract.Presenter> presenterProvider) {
    // This check runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CameraFix4kActivity> create(
      Provider<FixContract.Presenter> presenterProvider) {
    return new CameraFix4kActivity_MembersInjector(presenterProvider);
  }
}
