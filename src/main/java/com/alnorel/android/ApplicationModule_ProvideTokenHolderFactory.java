/*
 * Supplies a TokenHolder by fetching an AccountManager on each get() and passing it to the static
 * ApplicationModule.provideTokenHolder.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.account.TokenHolder;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTokenHolderFactory implements Factory<TokenHolder> {
  /**
   * Unlike the sibling factories, this field is not final and the public constructor performs no
   * null check, so a null provider fails only when get() is called.
   */
  private Provider<AccountManager> accountManagerProvider;

  public ApplicationModule_ProvideTokenHolderFactory(
      Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static ApplicationModule_ProvideTokenHolderFactory create(
      Provider<AccountManager> accountManagerProvider) {
    return new ApplicationModule_ProvideTokenHolderFactory(accountManagerProvider);
  }

  @Override
  public TokenHolder get() {
    return Preconditions.checkNotNull(
        ApplicationModule.provideTokenHolder(accountManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
