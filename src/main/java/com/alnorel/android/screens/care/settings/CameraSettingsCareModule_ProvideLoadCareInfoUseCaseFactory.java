/*
 * Supplies a LoadCareInfoUseCase by taking a CareRepository from its provider and passing it to
 * the module's static method. get throws NullPointerException if the result is null. Instances are
 * made only through create.
 */
package com.alnorel.android.screens.care.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;

import javax.inject.Provider;

public final class CameraSettingsCareModule_ProvideLoadCareInfoUseCaseFactory implements Factory<LoadCareInfoUseCase> {
  private final CameraSettingsCareModule module;
  private final Provider<CareRepository> repositoryProvider;

  private CameraSettingsCareModule_ProvideLoadCareInfoUseCaseFactory(CameraSettingsCareModule module, Provider<CareRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadCareInfoUseCase get() {
    // Every get builds a new use case. A null repository from the provider makes the module throw
    // IllegalArgumentException before the null-result check is reached.
    return Preconditions.checkNotNull(
        CameraSettingsCareModule.provideLoadCareInfoUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadCareInfoUseCase> create(CameraSettingsCareModule module, Provider<CareRepository> repositoryProvider) {
    return new CameraSettingsCareModule_ProvideLoadCareInfoUseCaseFactory(module, repositoryProvider);
  }
}
