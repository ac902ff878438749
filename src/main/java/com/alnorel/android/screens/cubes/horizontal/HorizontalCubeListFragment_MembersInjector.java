/*
 * Dagger members injector that sets the fragment's presenter field from a provider. create wraps
 * the provider, and injectMembers fetches a presenter from it on every call, throwing
 * NullPointerException for a null fragment. With assertionsDisabled fixed at true, the constructor
 * accepts a null provider, which then fails only when injectMembers calls get.
 */
package com.alnorel.android.screens.cubes.horizontal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HorizontalCubeListFragment_MembersInjector implements MembersInjector<HorizontalCubeListFragment> {
  private static final boolean assertionsDisabled = true;
  private final Provider<HorizontalCubeListPresenter> presenterProvider;
  
  private HorizontalCubeListFragment_MembersInjector(Provider<HorizontalCubeListPresenter> presenterProvider) {
    if (!assertionsDisabled && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HorizontalCubeListFragment> create(Provider<HorizontalCubeListPresenter> presenterProvider) {
    return new HorizontalCubeListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(HorizontalCubeListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, so this injector in the same package can assign it directly.
    instance.presenter = presenterProvider.get();
  }
}
