/*
 * Fills an AfterSetupErrorActivity's accountManager field from a provider, asking the provider
 * again on every injectMembers call.
 */
package com.alnorel.android.screens.setup.error.after_setup;

import dagger.MembersInjector;

import com.alnorel.android.account.AccountManager;

import javax.inject.Provider;

public final class AfterSetupErrorActivity_MembersInjector implements MembersInjector<AfterSetupErrorActivity> {
  private final Provider<AccountManager> accountManagerProvider;

  private AfterSetupErrorActivity_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider shows up at the
    // first injection.
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<AfterSetupErrorActivity> create(Provider<AccountManager> accountManagerProvider) {
    return new AfterSetupErrorActivity_MembersInjector(accountManagerProvider);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void injectMembers(AfterSetupErrorActivity instance) {
    // Rejects a null activity with a descriptive NullPointerException before the provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountManager = accountManagerProvider.get();
  }
}
