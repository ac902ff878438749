package com.alnorel.android.core;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.account.TokenRepository;

/**
 * Builds the token repository from a Context. Each get() calls CoreModule.instance again.
 */
public final class CoreModule_ProvideTokenRepositoryFactory implements ag3<TokenRepository> {
  private final d48<Context> contextProvider;

  public CoreModule_ProvideTokenRepositoryFactory(
      d48<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenRepository get() {
    return provideTokenRepository(contextProvider.get());
  }

  public static CoreModule_ProvideTokenRepositoryFactory create(
      d48<Context> contextProvider) {
    return new CoreModule_ProvideTokenRepositoryFactory(contextProvider);
  }

  /**
   * Static form for callers that hold a Context directly.
   */
  public static TokenRepository provideTokenRepository(Context context) {
    return gx7.e(CoreModule.instance.provideTokenRepository(context));
  }
}
