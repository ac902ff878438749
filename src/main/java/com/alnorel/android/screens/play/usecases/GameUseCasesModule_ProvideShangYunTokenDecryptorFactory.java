/*
 * Supplies the ShangYunTokenDecryptor that the compose factory takes as one of its dependencies.
 */
package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.play.helpers.ShangYunTokenDecryptor;

/**
 * Combines a TokenRepository and a Gson into a ShangYunTokenDecryptor through
 * the module. Both providers are resolved on every get(), the repository first.
 */
public final class GameUseCasesModule_ProvideShangYunTokenDecryptorFactory implements Factory<ShangYunTokenDecryptor> {
  private final Provider<TokenRepository> tokenRepositoryProvider;

  /**
   * This provider supplies the Gson instance that the module receives as its second argument.
   */
  private final Provider<Gson> dependencyProvider;

  public GameUseCasesModule_ProvideShangYunTokenDecryptorFactory(
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<Gson> dependencyProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static GameUseCasesModule_ProvideShangYunTokenDecryptorFactory create(
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<Gson> dependencyProvider) {
    return new GameUseCasesModule_ProvideShangYunTokenDecryptorFactory(tokenRepositoryProvider, dependencyProvider);
  }

  public static ShangYunTokenDecryptor provideShangYunTokenDecryptor(
      TokenRepository tokenRepository, Gson dependency) {
    // The argument order matters: the token repository comes first and the Gson second, and the
    // two distinct types make a swap fail to compile. A null result from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(GameUseCasesModule.INSTANCE.shangYunTokenDecryptor(tokenRepository, dependency));
  }

  @Override
  public ShangYunTokenDecryptor get() {
    return provideShangYunTokenDecryptor(tokenRepositoryProvider.get(), dependencyProvider.get());
  }
}
