package com.alnorel.android;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.account.AccountManager;

import javax.inject.Provider;

/**
 * Not cached. Every get() builds a new DefaultAlnorelHeaderProvider from the current context and
 * account manager.
 */
public final class NetModule_ProvideAlnorelHeadersProviderFactory
    implements Factory<AlnorelHeadersProvider> {
  private final NetModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AccountManager> accountManagerProvider;

  private NetModule_ProvideAlnorelHeadersProviderFactory(
      NetModule module,
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AlnorelHeadersProvider get() {
    // Both dependencies are fetched first. The DefaultAlnorelHeaderProvider constructor throws
    // NullPointerException if either is null, so that failure surfaces here.
    return Preconditions.checkNotNull(
        NetModule.createAlnorelHeadersProvider(
            contextProvider.get(), accountManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlnorelHeadersProvider> create(
      NetModule module,
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new NetModule_ProvideAlnorelHeadersProviderFactory(
        module, contextProvider, accountManagerProvider);
  }
}
