package com.alnorel.android.core;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.account.AccountManagerImpl;

/**
 * Exposes AccountManagerImpl under the AccountManager type through
 * CoreModule.provideAccountManager.
 */
public final class CoreModule_ProvideAccountManagerFactory implements ag3<AccountManager> {
  private final d48<AccountManagerImpl> accountManagerImplProvider;

  public CoreModule_ProvideAccountManagerFactory(
      d48<AccountManagerImpl> accountManagerImplProvider) {
    this.accountManagerImplProvider = accountManagerImplProvider;
  }

  @Override
  public AccountManager get() {
    // The implementation comes from its own provider on each get(); this class keeps no instance.
    return provideAccountManager(accountManagerImplProvider.get());
  }

  public static CoreModule_ProvideAccountManagerFactory create(
      d48<AccountManagerImpl> accountManagerImplProvider) {
    return new CoreModule_ProvideAccountManagerFactory(accountManagerImplProvider);
  }

  public static AccountManager provideAccountManager(AccountManagerImpl accountManagerImpl) {
    return gx7.e(CoreModule.instance.provideAccountManager(accountManagerImpl));
  }
}
