/*
 * Fills the presenter field of a follow screen, taking a fresh value from the provider on each
 * injectMembers call and rejecting a null target with NullPointerException.
 */
package com.alnorel.android.screens.follow;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFollowActivity_MembersInjector implements MembersInjector<BaseFollowActivity> {
  private Provider<FollowPresenter> presenterProvider;

  public BaseFollowActivity_MembersInjector(Provider<FollowPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BaseFollowActivity> create(Provider<FollowPresenter> presenterProvider) {
    return new BaseFollowActivity_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(BaseFollowActivity target) {
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Direct field access works because presenter is package-visible and this class is in the
      // same package.
      target.presenter = presenterProvider.get();
    }
  }
}
