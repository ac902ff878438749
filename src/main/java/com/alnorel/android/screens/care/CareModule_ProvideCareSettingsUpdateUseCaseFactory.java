/*
 * Dagger factory that produces CareModeTypeUpdateUseCase from a CareRepository; the factory and
 * its static method speak of a settings update, but the module method they call is
 * provideCareModeTypeUpdateUseCase.
 */
package com.alnorel.android.screens.care;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.CareRepository;

public final class CareModule_ProvideCareSettingsUpdateUseCaseFactory implements Factory<CareModeTypeUpdateUseCase> {
  private final Provider<CareRepository> repositoryProvider;

  public CareModule_ProvideCareSettingsUpdateUseCaseFactory(Provider<CareRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CareModule_ProvideCareSettingsUpdateUseCaseFactory create(Provider<CareRepository> repositoryProvider) {
    return new CareModule_ProvideCareSettingsUpdateUseCaseFactory(repositoryProvider);
  }

  public static CareModeTypeUpdateUseCase provideCareSettingsUpdateUseCase(CareRepository repository) {
    return Preconditions.checkNotNullFromProvides(CareModule.INSTANCE.provideCareModeTypeUpdateUseCase(repository));
  }

  @Override
  public CareModeTypeUpdateUseCase get() {
    // Each call asks the module for a new use case, built with the repository the provider returns
    // at that moment.
    return provideCareSettingsUpdateUseCase(repositoryProvider.get());
  }
}
