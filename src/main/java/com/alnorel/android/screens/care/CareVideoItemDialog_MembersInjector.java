/*
 * Dagger member injector for CareVideoItemDialog: create wraps an AccountManager provider, and
 * injectMembers casts the target to the dialog and sets its package-visible accountManager field
 * from the provider on each call.
 */
package com.alnorel.android.screens.care;

import dagger.MembersInjector;

import com.alnorel.android.account.AccountManager;

import javax.inject.Provider;

public final class CareVideoItemDialog_MembersInjector implements MembersInjector {
  private final Provider<AccountManager> accountManagerProvider;

  private CareVideoItemDialog_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public final void injectMembers(Object o) {
    CareVideoItemDialog instance = (CareVideoItemDialog) o;
    // A cast lets null through, so this check turns it into a clear NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountManager = accountManagerProvider.get();
  }

  public static MembersInjector<CareVideoItemDialog> create(Provider<AccountManager> accountManagerProvider) {
    return new CareVideoItemDialog_MembersInjector(accountManagerProvider);
  }
}
