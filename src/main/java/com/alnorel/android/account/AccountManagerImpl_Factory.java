/*
 * Dagger factory that builds a new AccountManagerImpl on every get, passing it a context taken
 * from the supplied provider. Nothing is cached, so each call also registers another preferences
 * listener.
 */
package com.alnorel.android.account;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountManagerImpl_Factory implements Factory<AccountManagerImpl> {
  private static final boolean $assertionsOff;

  private final Provider<Context> contextProvider;

  static {
    $assertionsOff = true;
  }

  private AccountManagerImpl_Factory(Provider<Context> contextProvider) {
    assert $assertionsOff || contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManagerImpl get() {
    return new AccountManagerImpl(contextProvider.get());
  }

  /**
   * The constructor is private, so instances are made only through create.
   */
  public static Factory<AccountManagerImpl> create(Provider<Context> contextProvider) {
    return new AccountManagerImpl_Factory(contextProvider);
  }
}
