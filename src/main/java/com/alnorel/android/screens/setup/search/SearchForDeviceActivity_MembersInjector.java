/*
 * Dagger members injector that sets the activity's presenter field from a provider. Each
 * injectMembers call takes a fresh get() from that provider, and a null instance throws
 * NullPointerException.
 */
package com.alnorel.android.screens.setup.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchForDeviceActivity_MembersInjector implements MembersInjector<SearchForDeviceActivity> {
  private final Provider<SearchForDeviceContract.Presenter> presenterProvider;

  private SearchForDeviceActivity_MembersInjector(
      Provider<SearchForDeviceContract.Presenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider surfaces at the
    // first injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SearchForDeviceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SearchForDeviceActivity> create(
      Provider<SearchForDeviceContract.Presenter> presenterProvider) {
    return new SearchForDeviceActivity_MembersInjector(presenterProvider);
  }
}
