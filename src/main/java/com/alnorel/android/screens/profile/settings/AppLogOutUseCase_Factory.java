/*
 * Builds AppLogOutUseCase instances for dependency injection. The static create method wraps a
 * members injector and two providers. Each get call pulls an AccountManager and a Logger from
 * those providers, constructs the use case, then runs field injection on it before returning it.
 */
package com.alnorel.android.screens.profile.settings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.account.AccountManager;
import com.alnorel.logger.Logger;

import javax.inject.Provider;

public final class AppLogOutUseCase_Factory implements Factory<AppLogOutUseCase> {
  private final MembersInjector<AppLogOutUseCase> membersInjector;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Logger> loggerProvider;

  private AppLogOutUseCase_Factory(
      MembersInjector<AppLogOutUseCase> membersInjector,
      Provider<AccountManager> accountManagerProvider,
      Provider<Logger> loggerProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null argument is
    // stored here and fails later, at the first get call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AppLogOutUseCase get() {
    var instance = new AppLogOutUseCase(accountManagerProvider.get(), loggerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AppLogOutUseCase> create(
      MembersInjector<AppLogOutUseCase> membersInjector,
      Provider<AccountManager> accountManagerProvider,
      Provider<Logger> loggerProvider) {
    return new AppLogOutUseCase_Factory(membersInjector, accountManagerProvider, loggerProvider);
  }
}
