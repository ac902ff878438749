/*
 * Sets FavoriteCubeListFragment.presenter from a provider, pulling a value on every injectMembers
 * call; whether fragments share one presenter depends on the provider passed to create.
 */
package com.alnorel.android.screens.cubes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteCubeListFragment_MembersInjector implements MembersInjector<FavoriteCubeListFragment> {
  private final Provider<FavoriteCubeListPresenter> presenterProvider;

  private FavoriteCubeListFragment_MembersInjector(
      Provider<FavoriteCubeListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FavoriteCubeListFragment instance) {
    // A null fragment fails with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<FavoriteCubeListFragment> create(
      Provider<FavoriteCubeListPresenter> presenterProvider) {
    return new FavoriteCubeListFragment_MembersInjector(presenterProvider);
  }
}
