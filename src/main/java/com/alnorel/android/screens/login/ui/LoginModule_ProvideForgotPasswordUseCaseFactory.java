/*
 * Supplies a ForgotPasswordUseCase built by LoginModule from the PublicApi, reading the API from
 * its provider each time get() runs.
 */
package com.alnorel.android.screens.login.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PublicApi;
import com.alnorel.android.screens.login.domain.ForgotPasswordUseCase;

public final class LoginModule_ProvideForgotPasswordUseCaseFactory implements Factory<ForgotPasswordUseCase> {
  private final Provider<PublicApi> apiProvider;

  public LoginModule_ProvideForgotPasswordUseCaseFactory(
      Provider<PublicApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static LoginModule_ProvideForgotPasswordUseCaseFactory create(
      Provider<PublicApi> apiProvider) {
    return new LoginModule_ProvideForgotPasswordUseCaseFactory(apiProvider);
  }

  /**
   * Static path for callers that already hold a PublicApi; a null module result throws.
   */
  public static ForgotPasswordUseCase provideForgotPasswordUseCase(PublicApi api) {
    return Preconditions.checkNotNullFromProvides(LoginModule.INSTANCE.provideForgotPasswordUseCase(api));
  }

  /**
   * Calls the module each time; the login component wraps this factory in DoubleCheck to keep a
   * single use case.
   */
  @Override
  public ForgotPasswordUseCase get() {
    return provideForgotPasswordUseCase(apiProvider.get());
  }
}
