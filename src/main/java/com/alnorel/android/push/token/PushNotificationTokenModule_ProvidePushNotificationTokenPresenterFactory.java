/*
 * Dagger factory that supplies the push token presenter. get() takes a use case from its provider
 * and passes it to the static providePresenter. providePresenter builds the presenter through
 * PushNotificationTokenModule.INSTANCE. Preconditions.checkNotNullFromProvides throws if the
 * module hands back null.
 */
package com.alnorel.android.push.token;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PushNotificationTokenModule_ProvidePushNotificationTokenPresenterFactory implements Factory<PushNotificationTokenContract.Presenter> {
  private final Provider<PushNotificationTokenUseCase> useCaseProvider;

  public PushNotificationTokenModule_ProvidePushNotificationTokenPresenterFactory(Provider<PushNotificationTokenUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public PushNotificationTokenContract.Presenter get() {
    // The use case is fetched from the provider on every call. Whether calls share one instance
    // depends on that provider.
    return providePresenter(useCaseProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory; it does no work until get()
   * is called.
   */
  public static PushNotificationTokenModule_ProvidePushNotificationTokenPresenterFactory create(Provider<PushNotificationTokenUseCase> useCaseProvider) {
    return new PushNotificationTokenModule_ProvidePushNotificationTokenPresenterFactory(useCaseProvider);
  }

  public static PushNotificationTokenContract.Presenter providePresenter(PushNotificationTokenUseCase useCase) {
    // The presenter comes from PushNotificationTokenModule.INSTANCE and is passed through Preconditions.checkNotNullFromProvides
    // before being returned.
    return Preconditions.checkNotNullFromProvides(PushNotificationTokenModule.INSTANCE.providePresenter(useCase));
  }
}
