/*
 * Supplies the SecuredHttpClientAuthenticator, which is one of the inputs of the secured
 * OkHttpClient factory. It combines four dependencies: token repository, account manager,
 * authentication API and headers provider. All four are resolved from their providers on each
 * get() and passed in that order to NetModule.INSTANCE.provideSecuredHttpClientAuthenticator.
 */
package com.alnorel.android.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider;

public final class NetModule_ProvideSecuredHttpClientAuthenticatorFactory
    implements Factory<SecuredHttpClientAuthenticator> {
  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * The AuthenticationApi type is the one AlnorelApiModule builds from a Retrofit. Here it reaches
   * the module alongside the token repository and account manager.
   */
  private final Provider<AuthenticationApi> authenticationApiProvider;

  /**
   * The same headers provider type is also given to the plain client and the secured interceptor
   * factories.
   */
  private final Provider<AlnorelHeadersProvider> headersProvider;

  public NetModule_ProvideSecuredHttpClientAuthenticatorFactory(
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthenticationApi> authenticationApiProvider,
      Provider<AlnorelHeadersProvider> headersProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.authenticationApiProvider = authenticationApiProvider;
    this.headersProvider = headersProvider;
  }

  public static NetModule_ProvideSecuredHttpClientAuthenticatorFactory create(
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthenticationApi> authenticationApiProvider,
      Provider<AlnorelHeadersProvider> headersProvider) {
    return new NetModule_ProvideSecuredHttpClientAuthenticatorFactory(
        tokenRepositoryProvider, accountManagerProvider, authenticationApiProvider, headersProvider);
  }

  public static SecuredHttpClientAuthenticator provideSecuredHttpClientAuthenticator(
      TokenRepository tokenRepository,
      AccountManager accountManager,
      AuthenticationApi authenticationApi,
      AlnorelHeadersProvider headersProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so the
    // secured client always gets a real authenticator from this path.
    return Preconditions.checkNotNullFromProvides(
        NetModule.INSTANCE.provideSecuredHttpClientAuthenticator(tokenRepository, accountManager, authenticationApi, headersProvider));
  }

  @Override
  public SecuredHttpClientAuthenticator get() {
    // The order must match the module signature: token repository, account manager, authentication
    // API, headers provider.
    return provideSecuredHttpClientAuthenticator(
        tokenRepositoryProvider.get(),
        accountManagerProvider.get(),
        authenticationApiProvider.get(),
        headersProvider.get());
  }
}
