/*
 * Dagger factory that builds LoadCareInfoUseCase from a CareRepository by calling
 * CareControlsModule.INSTANCE.provideLoadCareInfoUseCase, and throws if that call returns null.
 */
package com.alnorel.android.screens.care;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.CareRepository;

public final class CareControlsModule_ProvideLoadCareInfoUseCaseFactory implements Factory<LoadCareInfoUseCase> {
  private final Provider<CareRepository> repositoryProvider;

  public CareControlsModule_ProvideLoadCareInfoUseCaseFactory(Provider<CareRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CareControlsModule_ProvideLoadCareInfoUseCaseFactory create(Provider<CareRepository> repositoryProvider) {
    return new CareControlsModule_ProvideLoadCareInfoUseCaseFactory(repositoryProvider);
  }

  public static LoadCareInfoUseCase provideLoadCareInfoUseCase(CareRepository repository) {
    return Preconditions.checkNotNullFromProvides(CareControlsModule.INSTANCE.provideLoadCareInfoUseCase(repository));
  }

  @Override
  public LoadCareInfoUseCase get() {
    // The repository is resolved when get() runs, so each call passes whatever instance the
    // repository provider hands out at that moment.
    return provideLoadCareInfoUseCase(repositoryProvider.get());
  }
}
