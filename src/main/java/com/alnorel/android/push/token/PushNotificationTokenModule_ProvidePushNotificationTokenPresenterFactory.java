package com.alnorel.android.push.token;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;

/**
 * get() takes a fresh use case from the provider on each call and passes it through the static
 * providePresenter, so both entry points reach the same module method.
 */
public final class PushNotificationTokenModule_ProvidePushNotificationTokenPresenterFactory implements ag3<PushNotificationTokenContract.Presenter> {
  private final d48<PushNotificationTokenUseCase> useCaseProvider;

  public PushNotificationTokenModule_ProvidePushNotificationTokenPresenterFactory(d48<PushNotificationTokenUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public PushNotificationTokenContract.Presenter get() {
    return providePresenter(useCaseProvider.get());
  }

  public static PushNotificationTokenModule_ProvidePushNotificationTokenPresenterFactory create(d48<PushNotificationTokenUseCase> useCaseProvider) {
    return new PushNotificationTokenModule_ProvidePushNotificationTokenPresenterFactory(useCaseProvider);
  }

  public static PushNotificationTokenContract.Presenter providePresenter(PushNotificationTokenUseCase useCase) {
    // The presenter comes from PushNotificationTokenModule.instance and is passed through gx7.e
    // before being returned.
    return gx7.e(PushNotificationTokenModule.instance.providePresenter(useCase));
  }
}
