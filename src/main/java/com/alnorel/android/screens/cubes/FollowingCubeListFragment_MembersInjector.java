/*
 * Fills FollowingCubeListFragment's presenter field from a Provider. injectMembers rejects a null
 * fragment with NullPointerException and otherwise asks the provider for a presenter on each call.
 */
package com.alnorel.android.screens.cubes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowingCubeListFragment_MembersInjector implements MembersInjector<FollowingCubeListFragment> {
  private final Provider<FollowingCubeListPresenter> presenterProvider;

  private FollowingCubeListFragment_MembersInjector(Provider<FollowingCubeListPresenter> presenterProvider) {  
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FollowingCubeListFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, which lets this same-package injector assign it directly.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<FollowingCubeListFragment> create(Provider<FollowingCubeListPresenter> presenterProvider) {  
    return new FollowingCubeListFragment_MembersInjector(presenterProvider);
  }
}
