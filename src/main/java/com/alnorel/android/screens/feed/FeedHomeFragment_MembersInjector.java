/*
 * Dagger members injector for FeedHomeFragment. It writes the package-private presenter and
 * accountManager fields directly from their providers, so it has to sit in the fragment's package.
 */
package com.alnorel.android.screens.feed;

import dagger.MembersInjector;

import com.alnorel.android.account.AccountManager;

import javax.inject.Provider;

public final class FeedHomeFragment_MembersInjector implements MembersInjector<FeedHomeFragment> {
  private final Provider<FeedHomeContract.Presenter> presenterProvider;
  private final Provider<AccountManager> accountManagerProvider;

  private FeedHomeFragment_MembersInjector(
      Provider<FeedHomeContract.Presenter> presenterProvider,
      Provider<AccountManager> accountManagerProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public final void injectMembers(FeedHomeFragment instance) {
    // Rejects a null fragment with a NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks both providers again, so injecting the same fragment twice may replace its
    // fields with new objects.
    instance.presenter = presenterProvider.get();
    instance.accountManager = accountManagerProvider.get();
  }

  public static MembersInjector<FeedHomeFragment> create(
      Provider<FeedHomeContract.Presenter> presenterProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new FeedHomeFragment_MembersInjector(presenterProvider, accountManagerProvider);
  }
}
