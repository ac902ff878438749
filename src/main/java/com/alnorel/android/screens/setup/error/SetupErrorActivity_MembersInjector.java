/*
 * Assigns the activity's accountManager from a provider, asking the provider for a value again on
 * each injectMembers call.
 */
package com.alnorel.android.screens.setup.error;

import dagger.MembersInjector;

import com.alnorel.android.account.AccountManager;

import javax.inject.Provider;

public final class SetupErrorActivity_MembersInjector implements MembersInjector<SetupErrorActivity> {
  private final Provider<AccountManager> accountManagerProvider;

  private SetupErrorActivity_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    // The assert only runs when JVM assertions are enabled; otherwise a null provider fails at the
    // first injection.
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<SetupErrorActivity> create(Provider<AccountManager> accountManagerProvider) {
    return new SetupErrorActivity_MembersInjector(accountManagerProvider);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void injectMembers(SetupErrorActivity instance) {
    // A null activity is rejected up front with a NullPointerException that names the problem.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountManager = accountManagerProvider.get();
  }
}
