/*
 * Supplies the AlnorelHeadersProvider. get() resolves a Context and a TokenRepository from their
 * providers, passes both to NetModule.INSTANCE.provideAlnorelHeadersProvider and rejects a null
 * result.
 */
package com.alnorel.android.core.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider;

/**
 * Factory for AlnorelHeadersProvider. It is built from a Context and a TokenRepository, and it is
 * consumed by both the plain client and the secured interceptor and authenticator factories.
 */
public final class NetModule_ProvideAlnorelHeadersProviderFactory
    implements Factory<AlnorelHeadersProvider> {
  /**
   * Both providers are resolved on every get(), so this factory never holds a Context or
   * repository instance itself.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  public NetModule_ProvideAlnorelHeadersProviderFactory(
      Provider<Context> contextProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  public static NetModule_ProvideAlnorelHeadersProviderFactory create(
      Provider<Context> contextProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    return new NetModule_ProvideAlnorelHeadersProviderFactory(
        contextProvider, tokenRepositoryProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies. checkNotNullFromProvides
   * turns a null module result into a NullPointerException.
   */
  public static AlnorelHeadersProvider provideAlnorelHeadersProvider(
      Context context, TokenRepository tokenRepository) {
    return Preconditions.checkNotNullFromProvides(
        NetModule.INSTANCE.provideAlnorelHeadersProvider(context, tokenRepository));
  }

  @Override
  public AlnorelHeadersProvider get() {
    // Arguments are passed in the module method's order: context first, token repository second.
    return provideAlnorelHeadersProvider(contextProvider.get(), tokenRepositoryProvider.get());
  }
}
