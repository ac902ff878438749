package com.alnorel.android.core.network;

import com.symetec.Factory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider;

/**
 * Factory for SecuredHttpClientAuthenticator. It needs TokenRepository, AccountManager,
 * AuthenticationApi and the headers provider, and its result is passed to the secured OkHttpClient
 * factory.
 */
public final class NetModule_ProvideSecuredHttpClientAuthenticatorFactory
    implements Factory<SecuredHttpClientAuthenticator> {
  private final ViewModelProviderHolder<TokenRepository> tokenRepositoryProvider;

  private final ViewModelProviderHolder<AccountManager> accountManagerProvider;

  private final ViewModelProviderHolder<AuthenticationApi> authenticationApiProvider;

  private final ViewModelProviderHolder<AlnorelHeadersProvider> headersProvider;

  public NetModule_ProvideSecuredHttpClientAuthenticatorFactory(
      ViewModelProviderHolder<TokenRepository> tokenRepositoryProvider,
      ViewModelProviderHolder<AccountManager> accountManagerProvider,
      ViewModelProviderHolder<AuthenticationApi> authenticationApiProvider,
      ViewModelProviderHolder<AlnorelHeadersProvider> headersProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.authenticationApiProvider = authenticationApiProvider;
    this.headersProvider = headersProvider;
  }

  public static NetModule_ProvideSecuredHttpClientAuthenticatorFactory create(
      ViewModelProviderHolder<TokenRepository> tokenRepositoryProvider,
      ViewModelProviderHolder<AccountManager> accountManagerProvider,
      ViewModelProviderHolder<AuthenticationApi> authenticationApiProvider,
      ViewModelProviderHolder<AlnorelHeadersProvider> headersProvider) {
    return new NetModule_ProvideSecuredHttpClientAuthenticatorFactory(
        tokenRepositoryProvider, accountManagerProvider, authenticationApiProvider, headersProvider);
  }

  public static SecuredHttpClientAuthenticator provideSecuredHttpClientAuthenticator(
      TokenRepository tokenRepository,
      AccountManager accountManager,
      AuthenticationApi authenticationApi,
      AlnorelHeadersProvider headersProvider) {
    // NetModule receives the four dependencies in this order: tokens, account manager,
    // authentication api, headers.
    return Preconditions.checkNotNullFromProvides(
        NetModule.INSTANCE.provideSecuredHttpClientAuthenticator(tokenRepository, accountManager, authenticationApi, headersProvider));
  }

  @Override
  public SecuredHttpClientAuthenticator get() {
    // All four providers are queried on every get(). The order here must stay aligned with
    // provideSecuredHttpClientAuthenticator's parameters.
    return provideSecuredHttpClientAuthenticator(
        tokenRepositoryProvider.get(),
        accountManagerProvider.get(),
        authenticationApiProvider.get(),
        headersProvider.get());
  }
}
