package com.alnorel.android.superapp.di;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderProvider;
import com.alnorel.android.repositories.UserConfigRepository;
import com.alnorel.android.screens.GetActiveSurveyUseCase;

/**
 * Supplies the GetActiveSurveyUseCase that SurveyMessagesHandler's factory asks for, built from a
 * UserConfigRepository. This factory keeps no instance, so every get() goes back to the module.
 */
public final class DeviceParentDependenciesModule_ProvideActiveSurveyUseCaseFactory implements Factory<GetActiveSurveyUseCase> {
  private final ViewModelProviderProvider<UserConfigRepository> userConfigRepositoryProvider;

  public DeviceParentDependenciesModule_ProvideActiveSurveyUseCaseFactory(ViewModelProviderProvider<UserConfigRepository> userConfigRepositoryProvider) {
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  public static DeviceParentDependenciesModule_ProvideActiveSurveyUseCaseFactory create(ViewModelProviderProvider<UserConfigRepository> userConfigRepositoryProvider) {
    return new DeviceParentDependenciesModule_ProvideActiveSurveyUseCaseFactory(userConfigRepositoryProvider);
  }

  public static GetActiveSurveyUseCase provideActiveSurveyUseCase(UserConfigRepository userConfigRepository) {
    // The module result is routed through Preconditions.checkNotNull, so this binding is meant
    // never to yield null.
    return Preconditions.checkNotNull(DeviceParentDependenciesModule.instance.provideGetActiveSurveyUseCase(userConfigRepository));
  }

  @Override
  public GetActiveSurveyUseCase get() {
    return provideActiveSurveyUseCase(userConfigRepositoryProvider.get());
  }
}
