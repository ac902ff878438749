package com.alnorel.android.screens.navigation;

import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.ui.splash.di.CheckUserTokenUseCase;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.symetec.ProvisionFactory;

/**
 * Each get() goes through the module again with the current TokenRepository. No use case is stored
 * in this class.
 */
public final class MenuNavigationModule_ProvideCheckUserTokenUseCaseFactory implements ProvisionFactory<CheckUserTokenUseCase> {
  private  ViewModelProviderHolder<TokenRepository> tokenRepositoryProvider;

  @Override
  public CheckUserTokenUseCase get() {
    return
    provideCheckUserTokenUseCase(tokenRepositoryProvider.get());
  }

  /**
   * This is the static path for callers that already hold a TokenRepository. The result is passed
   * through checkNotNull.
   */
  public static CheckUserTokenUseCase provideCheckUserTokenUseCase(TokenRepository tokenRepository) {
    return Preconditions.checkNotNull(MenuNavigationModule.instance.provideCheckUserTokenUseCase(tokenRepository));
  }
}
