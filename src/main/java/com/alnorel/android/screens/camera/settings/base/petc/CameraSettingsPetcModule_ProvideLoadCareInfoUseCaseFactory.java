/*
 * Supplies a LoadCareInfoUseCase, which CameraSettingsPetcModule.INSTANCE builds from a single
 * CareRepository resolved in get().
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;

public final class CameraSettingsPetcModule_ProvideLoadCareInfoUseCaseFactory implements Factory<LoadCareInfoUseCase> {
  private final Provider<CareRepository> careRepositoryProvider;

  public CameraSettingsPetcModule_ProvideLoadCareInfoUseCaseFactory(
      Provider<CareRepository> careRepositoryProvider) {
    this.careRepositoryProvider = careRepositoryProvider;
  }

  public static CameraSettingsPetcModule_ProvideLoadCareInfoUseCaseFactory create(
      Provider<CareRepository> careRepositoryProvider) {
    return new CameraSettingsPetcModule_ProvideLoadCareInfoUseCaseFactory(careRepositoryProvider);
  }

  /**
   * Only adds a null check around the module call; a null use case causes NullPointerException.
   */
  public static LoadCareInfoUseCase provideLoadCareInfoUseCase(CareRepository careRepository) {
    return Preconditions.checkNotNull(CameraSettingsPetcModule.INSTANCE.provideLoadCareInfoUseCase(careRepository));
  }

  @Override
  public LoadCareInfoUseCase get() {
    // Resolves the CareRepository again and builds through the module on each call; no result is
    // kept here.
    return provideLoadCareInfoUseCase(careRepositoryProvider.get());
  }
}
