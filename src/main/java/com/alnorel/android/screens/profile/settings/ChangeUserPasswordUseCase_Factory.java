/*
 * Produces ChangeUserPasswordUseCase objects on demand. The factory holds an AccountManager
 * provider and a members injector, and every get call constructs a new use case around the
 * provider's AccountManager before injecting its remaining fields.
 */
package com.alnorel.android.screens.profile.settings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.account.AccountManager;

import javax.inject.Provider;

public final class ChangeUserPasswordUseCase_Factory
    implements Factory<ChangeUserPasswordUseCase> {
  private final MembersInjector<ChangeUserPasswordUseCase> membersInjector;

  private final Provider<AccountManager> accountManagerProvider;

  private ChangeUserPasswordUseCase_Factory(
      MembersInjector<ChangeUserPasswordUseCase> membersInjector,
      Provider<AccountManager> accountManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ChangeUserPasswordUseCase get() {
    var instance = new ChangeUserPasswordUseCase(accountManagerProvider.get());
    // Injected fields are only set after the constructor has run, so the constructor cannot rely
    // on them; the instance is returned only once both steps finish.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChangeUserPasswordUseCase> create(
      MembersInjector<ChangeUserPasswordUseCase> membersInjector,
      Provider<AccountManager> accountManagerProvider) {
    return new ChangeUserPasswordUseCase_Factory(membersInjector, accountManagerProvider);
  }
}
