/*
 * Injects ExploreListFragment by assigning its package-private presenter field from the given
 * provider.
 */
package com.alnorel.android.screens.feed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExploreListFragment_MembersInjector implements MembersInjector<ExploreListFragment> {
  private final Provider<ExplorePresenter> presenterProvider;

  private ExploreListFragment_MembersInjector(Provider<ExplorePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * A null fragment throws NullPointerException; each call asks the provider again, so sharing of
   * one presenter depends on the provider's own caching.
   */
  @Override
  public void injectMembers(ExploreListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ExploreListFragment> create(Provider<ExplorePresenter> presenterProvider) {
    return new ExploreListFragment_MembersInjector(presenterProvider);
  }
}
