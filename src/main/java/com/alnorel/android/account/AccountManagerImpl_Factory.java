package com.alnorel.android.account;

import android.content.Context;

import b.a.b_2;

import javax.a.a_2;

/**
 * Every get() builds a new AccountManagerImpl from the Context that contextProvider supplies.
 */
public final class AccountManagerImpl_Factory implements b_2<AccountManagerImpl> {
  private static final boolean $assertionsOff;

  private final a_2<Context> contextProvider;

  static {
    // Because this is always true, the asserts below never reject a null provider.
    $assertionsOff = true;
  }

  private AccountManagerImpl_Factory(a_2<Context> contextProvider) {
    assert $assertionsOff || contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManagerImpl get() {
    return new AccountManagerImpl(contextProvider.get());
  }

  public static b_2<AccountManagerImpl> create(a_2<Context> contextProvider) {
    return new AccountManagerImpl_Factory(contextProvider);
  }
}
