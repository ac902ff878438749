/*
 * Dagger members injector that fills the two presenter fields of a BitesSetupActivity from the
 * providers passed to create. Every injectMembers call asks both providers for a value, so whether
 * repeated injections share objects depends on those providers.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BitesSetupActivity_MembersInjector implements MembersInjector<BitesSetupActivity> {
  private final Provider<SetupContract.Presenter> presenterProvider;
  private final Provider<BTSetupPresenter> btPresenterProvider;

  private BitesSetupActivity_MembersInjector(
      Provider<SetupContract.Presenter> presenterProvider, Provider<BTSetupPresenter> btPresenterProvider) {
    // These asserts run only when assertions are enabled. Without them a null provider is stored
    // and fails at the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert btPresenterProvider != null;
    this.btPresenterProvider = btPresenterProvider;
  }

  @Override
  public void injectMembers(BitesSetupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base presenter field is set first and then the BT presenter field. They come from
    // separate providers.
    instance.presenter = presenterProvider.get();
    instance.btSetupPresenter = btPresenterProvider.get();
  }

  public static MembersInjector<BitesSetupActivity> create(
      Provider<SetupContract.Presenter> presenterProvider, Provider<BTSetupPresenter> btPresenterProvider) {
    return new BitesSetupActivity_MembersInjector(presenterProvider, btPresenterProvider);
  }
}
