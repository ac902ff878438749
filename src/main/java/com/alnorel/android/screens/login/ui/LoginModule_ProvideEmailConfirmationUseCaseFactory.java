/*
 * Supplies an EmailConfirmationUseCase from three inputs: the public API, the headers provider and
 * the token repository. get() reads each provider once per call, in that order, and passes the
 * values to LoginModule.provideEmailConfirmationUseCase. The static method lets callers skip the
 * providers, and both paths reject a null result.
 */
package com.alnorel.android.screens.login.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PublicApi;
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider;
import com.alnorel.android.screens.login.domain.EmailConfirmationUseCase;

public final class LoginModule_ProvideEmailConfirmationUseCaseFactory implements Factory<EmailConfirmationUseCase> {
  private final Provider<PublicApi> apiProvider;

  private final Provider<AlnorelHeadersProvider> headerProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  public LoginModule_ProvideEmailConfirmationUseCaseFactory(
      Provider<PublicApi> apiProvider,
      Provider<AlnorelHeadersProvider> headerProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.headerProvider = headerProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  public static LoginModule_ProvideEmailConfirmationUseCaseFactory create(
      Provider<PublicApi> apiProvider,
      Provider<AlnorelHeadersProvider> headerProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    return new LoginModule_ProvideEmailConfirmationUseCaseFactory(apiProvider, headerProvider, tokenRepositoryProvider);
  }

  /**
   * A null from the module raises NullPointerException here instead of reaching the use case's
   * callers.
   */
  public static EmailConfirmationUseCase provideEmailConfirmationUseCase(PublicApi api,
      AlnorelHeadersProvider headerProvider, TokenRepository tokenRepository) {
    return Preconditions.checkNotNullFromProvides(LoginModule.INSTANCE.provideEmailConfirmationUseCase(api, headerProvider, tokenRepository));
  }

  /**
   * In the login component, the API, header and token providers ask the core component on every
   * call, so each run of this method fetches fresh values.
   */
  @Override
  public EmailConfirmationUseCase get() {
    return provideEmailConfirmationUseCase(apiProvider.get(), headerProvider.get(), tokenRepositoryProvider.get());
  }
}
