/*
 * Supplies the attribution survey URI use case by asking the module for one built from a user
 * config repository. get() resolves the repository from its provider and then calls the static
 * provide method.
 */
package com.alnorel.android.superapp.ui.proxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.UserConfigRepository;
import com.alnorel.android.screens.GetAttributionSurveyUriUseCase;

public final class SuperappProxyFlowModule_ProvideGetAttributionSurveyUseCaseFactory implements Factory<GetAttributionSurveyUriUseCase> {
  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  public SuperappProxyFlowModule_ProvideGetAttributionSurveyUseCaseFactory(
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  public static SuperappProxyFlowModule_ProvideGetAttributionSurveyUseCaseFactory create(
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new SuperappProxyFlowModule_ProvideGetAttributionSurveyUseCaseFactory(userConfigRepositoryProvider);
  }

  /**
   * Throws if the module returns null, so callers never receive a null use case.
   */
  public static GetAttributionSurveyUriUseCase provideGetAttributionSurveyUseCase(
      UserConfigRepository repository) {
    return Preconditions.checkNotNullFromProvides(
        SuperappProxyFlowModule.INSTANCE.provideAttributionSurveyUriUseCase(repository));
  }

  @Override
  public GetAttributionSurveyUriUseCase get() {
    // The repository provider is resolved on every call here. In the proxy flow component that
    // provider is cached, so the same repository is reused.
    return provideGetAttributionSurveyUseCase(userConfigRepositoryProvider.get());
  }
}
