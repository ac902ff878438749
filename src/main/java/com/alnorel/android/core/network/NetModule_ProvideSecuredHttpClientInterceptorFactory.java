/*
 * Supplies the SecuredHttpClientInterceptor that the secured OkHttpClient factory takes. NetModule
 * builds it from the headers provider and the token repository, which get() resolves on each call.
 */
package com.alnorel.android.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider;

public final class NetModule_ProvideSecuredHttpClientInterceptorFactory
    implements Factory<SecuredHttpClientInterceptor> {
  /**
   * This factory takes the headers provider first, while the headers provider's own factory takes
   * a TokenRepository as well.
   */
  private final Provider<AlnorelHeadersProvider> headersProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  public NetModule_ProvideSecuredHttpClientInterceptorFactory(
      Provider<AlnorelHeadersProvider> headersProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    this.headersProvider = headersProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  public static NetModule_ProvideSecuredHttpClientInterceptorFactory create(
      Provider<AlnorelHeadersProvider> headersProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    return new NetModule_ProvideSecuredHttpClientInterceptorFactory(
        headersProvider, tokenRepositoryProvider);
  }

  public static SecuredHttpClientInterceptor provideSecuredHttpClientInterceptor(
      AlnorelHeadersProvider headersProvider, TokenRepository tokenRepository) {
    // A null from the module raises a NullPointerException here instead of reaching the client.
    return Preconditions.checkNotNullFromProvides(
        NetModule.INSTANCE.provideSecuredHttpClientInterceptor(headersProvider, tokenRepository));
  }

  @Override
  public SecuredHttpClientInterceptor get() {
    // Arguments follow the module order, headers provider before token repository.
    return provideSecuredHttpClientInterceptor(
        headersProvider.get(), tokenRepositoryProvider.get());
  }
}
