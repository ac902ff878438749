package com.alnorel.android.screens.login.ui;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PublicApi;
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider;
import com.alnorel.android.screens.login.domain.EmailConfirmationUseCase;

/**
 * Needs PublicApi, the headers provider and TokenRepository. DaggerLoginComponent passes them in
 * this same order.
 */
public final class LoginModule_ProvideEmailConfirmationUseCaseFactory implements ag3<EmailConfirmationUseCase> {
  private final d48<PublicApi> apiProvider;

  private final d48<AlnorelHeadersProvider> headerProvider;

  private final d48<TokenRepository> tokenRepositoryProvider;

  /**
   * All three parameter types are distinct, so swapping arguments fails to compile instead of
   * mixing up dependencies.
   */
  public LoginModule_ProvideEmailConfirmationUseCaseFactory(
      d48<PublicApi> apiProvider,
      d48<AlnorelHeadersProvider> headerProvider,
      d48<TokenRepository> tokenRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.headerProvider = headerProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  public static LoginModule_ProvideEmailConfirmationUseCaseFactory create(
      d48<PublicApi> apiProvider,
      d48<AlnorelHeadersProvider> headerProvider,
      d48<TokenRepository> tokenRepositoryProvider) {
    return new LoginModule_ProvideEmailConfirmationUseCaseFactory(apiProvider, headerProvider, tokenRepositoryProvider);
  }

  public static EmailConfirmationUseCase provideEmailConfirmationUseCase(PublicApi api,
      AlnorelHeadersProvider headerProvider, TokenRepository tokenRepository) {
    return gx7.e(LoginModule.INSTANCE.provideEmailConfirmationUseCase(api, headerProvider, tokenRepository));
  }

  @Override
  public EmailConfirmationUseCase get() {
    // Each get() pulls all three dependencies again and asks the module for a new use case. Any
    // reuse comes from the wrapper the caller puts around this factory.
    return provideEmailConfirmationUseCase(apiProvider.get(), headerProvider.get(), tokenRepositoryProvider.get());
  }
}
