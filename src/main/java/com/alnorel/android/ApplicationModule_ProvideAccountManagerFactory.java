/*
 * Supplies AccountManager by asking a provider for AccountManagerImpl and handing it back typed as
 * the interface. Code that depends on AccountManager therefore receives the implementation without
 * naming it.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.account.AccountManagerImpl;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final ApplicationModule module;

  private final Provider<AccountManagerImpl> accountManagerImplProvider;

  private ApplicationModule_ProvideAccountManagerFactory(ApplicationModule module, Provider<AccountManagerImpl> accountManagerImplProvider) {
    assert module != null;
    this.module = module;
    assert accountManagerImplProvider != null;
    this.accountManagerImplProvider = accountManagerImplProvider;
  }

  /**
   * Returns exactly what the AccountManagerImpl provider yields, so whether callers share one
   * instance depends on that provider, not on this factory. A null result throws
   * NullPointerException.
   */
  @Override public final AccountManager get() {
    return Preconditions.checkNotNull(
        ApplicationModule.provideAccountManager(accountManagerImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Both arguments are stored; only the provider is used by get.
   */
  public static Factory<AccountManager> create(ApplicationModule module, Provider<AccountManagerImpl> accountManagerImplProvider) {
    return new ApplicationModule_ProvideAccountManagerFactory(module, accountManagerImplProvider);
  }
}
