/*
 * Injects ExploreGridFragment by assigning its package-private presenter field from the given
 * provider.
 */
package com.alnorel.android.screens.feed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExploreGridFragment_MembersInjector implements MembersInjector<ExploreGridFragment> {
  private final Provider<ExplorePresenter> presenterProvider;

  private ExploreGridFragment_MembersInjector(Provider<ExplorePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * A null fragment throws NullPointerException; each call asks the provider again, so whether
   * fragments share a presenter depends on the provider's own caching.
   */
  @Override
  public void injectMembers(ExploreGridFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ExploreGridFragment> create(Provider<ExplorePresenter> presenterProvider) {
    return new ExploreGridFragment_MembersInjector(presenterProvider);
  }
}
