/*
 * Supplies CheckUserTokenUseCase for dependency injection. get builds a new instance with the
 * AccountManager from its provider, then passes that instance to the members injector, so any
 * member injection happens after the constructor has run.
 */
package com.alnorel.android.screens.splash.usecase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.account.AccountManager;

import javax.inject.Provider;

public final class CheckUserTokenUseCase_Factory implements Factory<CheckUserTokenUseCase> {
  private final MembersInjector<CheckUserTokenUseCase> membersInjector;

  private final Provider<AccountManager> accountManagerProvider;

  private CheckUserTokenUseCase_Factory(
      MembersInjector<CheckUserTokenUseCase> membersInjector,
      Provider<AccountManager> accountManagerProvider) {
    // These null checks are asserts, active only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public final CheckUserTokenUseCase get() {
    // A new use case is built on each call. The constructor throws IllegalArgumentException if the
    // provider yields null.
    var instance = new CheckUserTokenUseCase(accountManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CheckUserTokenUseCase> create(
      MembersInjector<CheckUserTokenUseCase> membersInjector,
      Provider<AccountManager> accountManagerProvider) {
    return new CheckUserTokenUseCase_Factory(membersInjector, accountManagerProvider);
  }
}
