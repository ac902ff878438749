package com.alnorel.android.push.token;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PrivateApi;

/**
 * Each get() call asks all three providers again, in this order: context, token repository,
 * private API.
 */
public final class PushNotificationTokenModule_ProvidePushNotificationTokenUseCaseFactory implements ag3<PushNotificationTokenUseCase> {
  private final d48<Context> contextProvider;

  private final d48<TokenRepository> tokenRepositoryProvider;

  private final d48<PrivateApi> privateApiProvider;

  public PushNotificationTokenModule_ProvidePushNotificationTokenUseCaseFactory(d48<Context> contextProvider,
      d48<TokenRepository> tokenRepositoryProvider, d48<PrivateApi> privateApiProvider) {
    this.contextProvider = contextProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public PushNotificationTokenUseCase get() {
    return provideUseCase(contextProvider.get(), tokenRepositoryProvider.get(), privateApiProvider.get());
  }

  public static PushNotificationTokenModule_ProvidePushNotificationTokenUseCaseFactory create(d48<Context> contextProvider, d48<TokenRepository> tokenRepositoryProvider, d48<PrivateApi> privateApiProvider) {
    return new PushNotificationTokenModule_ProvidePushNotificationTokenUseCaseFactory(contextProvider, tokenRepositoryProvider, privateApiProvider);
  }

  public static PushNotificationTokenUseCase provideUseCase(Context context, TokenRepository tokenRepository, PrivateApi privateApi) {
    // Both get() and callers of this static method build the use case through
    // PushNotificationTokenModule.instance.
    return gx7.e(PushNotificationTokenModule.instance.provideUseCase(context, tokenRepository, privateApi));
  }
}
