/*
 * Sets the presenter field of a FollowingActivity from a FollowPresenter provider; create wraps
 * the provider, and each injectMembers call asks the provider for a value.
 */
package com.alnorel.android.screens.follow;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowingActivity_MembersInjector implements MembersInjector<FollowingActivity> {
  private final Provider<FollowPresenter> presenterProvider;

  private FollowingActivity_MembersInjector(Provider<FollowPresenter> presenterProvider) {
    // Checked only when assertions are enabled at run time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FollowingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<FollowingActivity> create(Provider<FollowPresenter> presenterProvider) {
    return new FollowingActivity_MembersInjector(presenterProvider);
  }
}
