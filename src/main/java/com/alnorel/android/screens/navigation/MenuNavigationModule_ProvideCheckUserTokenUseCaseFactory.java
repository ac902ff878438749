/*
 * Supplies CheckUserTokenUseCase by taking a TokenRepository from its holder and passing it to
 * MenuNavigationModule.INSTANCE. Nothing is cached, so every get() asks the holder and the module
 * again.
 */
package com.alnorel.android.screens.navigation;

import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.ui.splash.di.CheckUserTokenUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MenuNavigationModule_ProvideCheckUserTokenUseCaseFactory implements Factory<CheckUserTokenUseCase> {
  private  Provider<TokenRepository> tokenRepositoryProvider;

  public MenuNavigationModule_ProvideCheckUserTokenUseCaseFactory(
      Provider<TokenRepository> tokenRepositoryProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  public static MenuNavigationModule_ProvideCheckUserTokenUseCaseFactory create(
      Provider<TokenRepository> tokenRepositoryProvider) {
    return new MenuNavigationModule_ProvideCheckUserTokenUseCaseFactory(tokenRepositoryProvider);
  }

  @Override
  public CheckUserTokenUseCase get() {
    return
    provideCheckUserTokenUseCase(tokenRepositoryProvider.get());
  }

  public static CheckUserTokenUseCase provideCheckUserTokenUseCase(TokenRepository tokenRepository) {
    // A null from the module becomes a NullPointerException here, so get() either returns a
    // non-null use case or throws.
    return Preconditions.checkNotNull(MenuNavigationModule.INSTANCE.provideCheckUserTokenUseCase(tokenRepository));
  }
}
