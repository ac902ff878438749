/*
 * Dagger factory exposing CoreModule's token repository to the dependency graph.
 */
package com.alnorel.android.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.TokenRepository;

/**
 * Builds the token repository from a Context. Each get() calls CoreModule.INSTANCE again.
 */
public final class CoreModule_ProvideTokenRepositoryFactory implements Factory<TokenRepository> {
  private final Provider<Context> contextProvider;

  public CoreModule_ProvideTokenRepositoryFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenRepository get() {
    // The Context comes from the provider at call time and is passed straight to the static
    // method.
    return provideTokenRepository(contextProvider.get());
  }

  public static CoreModule_ProvideTokenRepositoryFactory create(
      Provider<Context> contextProvider) {
    // create stores the provider without resolving it.
    return new CoreModule_ProvideTokenRepositoryFactory(contextProvider);
  }

  public static TokenRepository provideTokenRepository(Context context) {
    // A null repository from CoreModule makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideTokenRepository(context));
  }
}
