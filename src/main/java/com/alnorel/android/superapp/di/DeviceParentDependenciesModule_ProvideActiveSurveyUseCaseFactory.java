/*
 * Supplies GetActiveSurveyUseCase to the graph. Each get() takes a UserConfigRepository from its
 * provider and hands it to the shared DeviceParentDependenciesModule.INSTANCE, and a null result
 * is rejected before it can reach an injection site.
 */
package com.alnorel.android.superapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.UserConfigRepository;
import com.alnorel.android.screens.GetActiveSurveyUseCase;

public final class DeviceParentDependenciesModule_ProvideActiveSurveyUseCaseFactory implements Factory<GetActiveSurveyUseCase> {
  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  public DeviceParentDependenciesModule_ProvideActiveSurveyUseCaseFactory(Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  public static DeviceParentDependenciesModule_ProvideActiveSurveyUseCaseFactory create(Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new DeviceParentDependenciesModule_ProvideActiveSurveyUseCaseFactory(userConfigRepositoryProvider);
  }

  /**
   * Static entry for callers that already hold the repository. If the module returns null,
   * Preconditions.checkNotNull throws NullPointerException.
   */
  public static GetActiveSurveyUseCase provideActiveSurveyUseCase(UserConfigRepository userConfigRepository) {
    return Preconditions.checkNotNull(DeviceParentDependenciesModule.INSTANCE.provideGetActiveSurveyUseCase(userConfigRepository));
  }

  @Override
  public GetActiveSurveyUseCase get() {
    // The module method runs on every get(), and this class keeps no use case between calls.
    return provideActiveSurveyUseCase(userConfigRepositoryProvider.get());
  }
}
