package com.alnorel.android.screens.care;

import com.symetec.Factory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.alnorel.android.repositories.CareRepository;

/**
 * Despite the method name, this supplies CareModeTypeUpdateUseCase built from CareRepository.
 */
public final class CareModule_ProvideCareSettingsUpdateUseCaseFactory implements Factory<CareModeTypeUpdateUseCase> {
  private final ViewModelProviderHolder<CareRepository> repositoryProvider;

  public CareModule_ProvideCareSettingsUpdateUseCaseFactory(ViewModelProviderHolder<CareRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CareModule_ProvideCareSettingsUpdateUseCaseFactory create(ViewModelProviderHolder<CareRepository> repositoryProvider) {
    return new CareModule_ProvideCareSettingsUpdateUseCaseFactory(repositoryProvider);
  }

  public static CareModeTypeUpdateUseCase provideCareSettingsUpdateUseCase(CareRepository repository) {
    // A null from provideCareModeTypeUpdateUseCase fails here.
    return Preconditions.checkNotNullFromProvides(CareModule.instance.provideCareModeTypeUpdateUseCase(repository));
  }

  @Override
  public CareModeTypeUpdateUseCase get() {
    return provideCareSettingsUpdateUseCase(repositoryProvider.get());
  }
}
