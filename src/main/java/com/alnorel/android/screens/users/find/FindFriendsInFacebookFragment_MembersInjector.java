/*
 * Dagger members injector for FindFriendsInFacebookFragment: injectMembers stores the provider's
 * presenter in the fragment's presenter3 field, and create is the only way to build one.
 */
package com.alnorel.android.screens.users.find;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindFriendsInFacebookFragment_MembersInjector implements MembersInjector<FindFriendsInFacebookFragment> {
  private final Provider<FindFriendsInFacebookContract.Presenter> presenterProvider;

  private FindFriendsInFacebookFragment_MembersInjector(Provider<FindFriendsInFacebookContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FindFriendsInFacebookFragment instance) {
      // A null fragment fails with NullPointerException before the provider is consulted; the
      // provider is asked again on every call.
      if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
      }
      instance.presenter3 = presenterProvider.get();
  }

  public static MembersInjector<FindFriendsInFacebookFragment> create(Provider<FindFriendsInFacebookContract.Presenter> presenterProvider) {
      return new FindFriendsInFacebookFragment_MembersInjector(presenterProvider);
  }
}
