/*
 * Dagger factory that exposes an AccountManagerImpl under the AccountManager interface by passing
 * it through CoreModule.
 */
package com.alnorel.android.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.account.AccountManagerImpl;

public final class CoreModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final Provider<AccountManagerImpl> accountManagerImplProvider;

  public CoreModule_ProvideAccountManagerFactory(
      Provider<AccountManagerImpl> accountManagerImplProvider) {
    this.accountManagerImplProvider = accountManagerImplProvider;
  }

  @Override
  public AccountManager get() {
    // Each call pulls an implementation from the provider; whether it is new or shared depends on
    // that provider's binding.
    return provideAccountManager(accountManagerImplProvider.get());
  }

  public static CoreModule_ProvideAccountManagerFactory create(
      Provider<AccountManagerImpl> accountManagerImplProvider) {
    return new CoreModule_ProvideAccountManagerFactory(accountManagerImplProvider);
  }

  public static AccountManager provideAccountManager(AccountManagerImpl accountManagerImpl) {
    // A null result from CoreModule triggers a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideAccountManager(accountManagerImpl));
  }
}
