/*
 * Dagger factory for the push token use case. It keeps three providers, for the context, the token
 * repository and the private API, and reads them only when get() runs. The three values then go to
 * PushNotificationTokenModule.INSTANCE.provideUseCase. Preconditions.checkNotNullFromProvides
 * throws if the module returns null.
 */
package com.alnorel.android.push.token;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PrivateApi;

public final class PushNotificationTokenModule_ProvidePushNotificationTokenUseCaseFactory implements Factory<PushNotificationTokenUseCase> {
  /**
   * The providers are stored as given and not read in the constructor, so building the factory
   * needs none of the dependencies yet.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<PrivateApi> privateApiProvider;

  public PushNotificationTokenModule_ProvidePushNotificationTokenUseCaseFactory(Provider<Context> contextProvider,
      Provider<TokenRepository> tokenRepositoryProvider, Provider<PrivateApi> privateApiProvider) {
    this.contextProvider = contextProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public PushNotificationTokenUseCase get() {
    // Each call reads all three providers afresh and builds a new use case through the module.
    // This factory keeps no instance between calls.
    return provideUseCase(contextProvider.get(), tokenRepositoryProvider.get(), privateApiProvider.get());
  }

  /**
   * Static entry point that builds the factory from the three providers in the same order as the
   * constructor takes them.
   */
  public static PushNotificationTokenModule_ProvidePushNotificationTokenUseCaseFactory create(Provider<Context> contextProvider, Provider<TokenRepository> tokenRepositoryProvider, Provider<PrivateApi> privateApiProvider) {
    return new PushNotificationTokenModule_ProvidePushNotificationTokenUseCaseFactory(contextProvider, tokenRepositoryProvider, privateApiProvider);
  }

  public static PushNotificationTokenUseCase provideUseCase(Context context, TokenRepository tokenRepository, PrivateApi privateApi) {
    // Both get() and callers of this static method build the use case through
    // PushNotificationTokenModule.INSTANCE.
    return Preconditions.checkNotNullFromProvides(PushNotificationTokenModule.INSTANCE.provideUseCase(context, tokenRepository, privateApi));
  }
}
