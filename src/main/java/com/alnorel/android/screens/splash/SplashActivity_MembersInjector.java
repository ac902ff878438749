/*
 * Injects the splash presenter: injectMembers casts the given object to SplashActivity and assigns
 * its presenter field from the provider passed to create.
 */
package com.alnorel.android.screens.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector {

  private final Provider<SplashScreenContract.Presenter> presenterProvider;

  @Override
  public final void injectMembers(Object instance) {
    SplashActivity target = (SplashActivity) instance;
    // A null target is rejected with NullPointerException before any field is set; an object of
    // another type fails earlier, at the cast.
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    target.presenter = presenterProvider.get();
  }

  private SplashActivity_MembersInjector(Provider<SplashScreenContract.Presenter> presenterProvider
      ) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashScreenContract.Presenter> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }
}
