/*
 * Sets a CommentsFragment's presenter and accountManager from two Dagger providers. create wraps
 * the providers, and each injectMembers call asks both providers for values again. What the
 * fragment receives therefore depends on what the providers return at that moment.
 */
package com.alnorel.android.screens.comments;

import dagger.MembersInjector;

import com.alnorel.android.account.AccountManager;

import javax.inject.Provider;

public final class CommentsFragment_MembersInjector implements MembersInjector<CommentsFragment> {
  private final Provider<CommentsPresenter> presenterProvider;
  private final Provider<AccountManager> accountManagerProvider;

  private CommentsFragment_MembersInjector(
      Provider<CommentsPresenter> presenterProvider,
      Provider<AccountManager> accountManagerProvider) {
    // These null checks run only when assertions are enabled. Otherwise a null provider fails at
    // its first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public final void injectMembers(CommentsFragment instance) {
    // A null fragment throws before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.accountManager = accountManagerProvider.get();
  }

  public static MembersInjector<CommentsFragment> create(
      Provider<CommentsPresenter> presenterProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new CommentsFragment_MembersInjector(presenterProvider, accountManagerProvider);
  }
}
