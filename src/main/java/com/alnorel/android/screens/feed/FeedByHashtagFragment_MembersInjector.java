/*
 * Fills FeedByHashtagFragment's two package-visible fields from providers. Each injectMembers call
 * asks both providers again and overwrites presenter and accountManager.
 */
package com.alnorel.android.screens.feed;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.alnorel.android.account.AccountManager;

public final class FeedByHashtagFragment_MembersInjector implements MembersInjector<FeedByHashtagFragment> {
  private final Provider<FeedByHashtagContract.Presenter> presenterProvider;
  
  private final Provider<AccountManager> accountManagerProvider;

  private FeedByHashtagFragment_MembersInjector(
      Provider<FeedByHashtagContract.Presenter> presenterProvider,
      Provider<AccountManager> accountManagerProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(FeedByHashtagFragment instance) {
    // Rejects a null fragment before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.accountManager = accountManagerProvider.get();
  }

  public static MembersInjector<FeedByHashtagFragment> create(
      Provider<FeedByHashtagContract.Presenter> presenterProvider,
      Provider<AccountManager> accountManagerProvider) {  
    return new FeedByHashtagFragment_MembersInjector(presenterProvider, accountManagerProvider);
  }
}
