package com.alnorel.android.screens.login.ui;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.network.PublicApi;
import com.alnorel.android.screens.login.domain.ForgotPasswordUseCase;

/**
 * Built from PublicApi alone, the same provider that the username, login and registration use
 * cases receive.
 */
public final class LoginModule_ProvideForgotPasswordUseCaseFactory implements ag3<ForgotPasswordUseCase> {
  private final d48<PublicApi> apiProvider;

  public LoginModule_ProvideForgotPasswordUseCaseFactory(
      d48<PublicApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static LoginModule_ProvideForgotPasswordUseCaseFactory create(
      d48<PublicApi> apiProvider) {
    return new LoginModule_ProvideForgotPasswordUseCaseFactory(apiProvider);
  }

  public static ForgotPasswordUseCase provideForgotPasswordUseCase(PublicApi api) {
    return gx7.e(LoginModule.INSTANCE.provideForgotPasswordUseCase(api));
  }

  @Override
  public ForgotPasswordUseCase get() {
    // The API is fetched at get() time, not when the factory is created.
    return provideForgotPasswordUseCase(apiProvider.get());
  }
}
