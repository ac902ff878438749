/*
 * Sets LikesFragment's presenter field from a LikesPresenter provider. Each injectMembers call
 * asks the provider again, so whether fragments share a presenter depends on that provider.
 */
package com.alnorel.android.screens.likes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikesFragment_MembersInjector implements MembersInjector<LikesFragment> {
  private final Provider<LikesPresenter> presenterProvider;

  private LikesFragment_MembersInjector(Provider<LikesPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final void injectMembers(LikesFragment instance) {
    // A null fragment fails here with an explicit message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LikesFragment> create(
      Provider<LikesPresenter> presenterProvider) {
    return new LikesFragment_MembersInjector(presenterProvider);
  }
}
