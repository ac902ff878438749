/*
 * Sets the presenter field of RecentlyPlayedCubeListFragment from a provider.
 */
package com.alnorel.android.screens.cubes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentlyPlayedCubeListFragment_MembersInjector implements MembersInjector<RecentlyPlayedCubeListFragment> {
  private final Provider<RecentlyPlayedCubeListPresenter> presenterProvider;

  private RecentlyPlayedCubeListFragment_MembersInjector(Provider<RecentlyPlayedCubeListPresenter> presenterProvider) {
    // This is a Java assert, checked only when assertions are enabled. Otherwise a null provider
    // surfaces later as a NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecentlyPlayedCubeListFragment> create(Provider<RecentlyPlayedCubeListPresenter> presenterProvider) {
    return new RecentlyPlayedCubeListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(RecentlyPlayedCubeListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so each injection gets whatever instance the provider
    // returns.
    instance.presenter = presenterProvider.get();
  }
}
