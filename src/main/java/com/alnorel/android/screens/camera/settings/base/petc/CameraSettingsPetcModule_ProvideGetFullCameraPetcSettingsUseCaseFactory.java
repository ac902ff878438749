/*
 * Supplies a CameraSettingsPetcUseCase from four inputs: the PETC settings repository, a
 * CubeRepository, a CareRepository and a Mapper from Cube to CubeModel. The providers are stored
 * at construction and resolved only in get(). get() forwards the four values, in order, to the
 * module's provideCameraSettingsPetcUseCase. The static method checks the result and throws
 * NullPointerException on null.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.petc.api.CameraPetcSettingsRepository;
import com.alnorel.android.repositories.CareRepository;

public final class CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory implements Factory<CameraSettingsPetcUseCase> {
  private final Provider<CameraPetcSettingsRepository> repositoryProvider;

  private final Provider<CubeRepository> cubeRepositoryProvider;

  private final Provider<CareRepository> careRepositoryProvider;

  /**
   * The mapper is requested by its full generic type, Mapper<Cube, CubeModel>. The binding must
   * match both type arguments, because a Mapper with other type arguments is a separate binding.
   */
  private final Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider;

  public CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory(
      Provider<CameraPetcSettingsRepository> repositoryProvider,
      Provider<CubeRepository> cubeRepositoryProvider,
      Provider<CareRepository> careRepositoryProvider,
      Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cubeRepositoryProvider = cubeRepositoryProvider;
    this.careRepositoryProvider = careRepositoryProvider;
    this.cubeModelMapperProvider = cubeModelMapperProvider;
  }

  public static CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory create(
      Provider<CameraPetcSettingsRepository> repositoryProvider,
      Provider<CubeRepository> cubeRepositoryProvider,
      Provider<CareRepository> careRepositoryProvider,
      Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider) {
    return new CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory(repositoryProvider, cubeRepositoryProvider, careRepositoryProvider, cubeModelMapperProvider);
  }

  /**
   * Delegates to the module's provideCameraSettingsPetcUseCase, so the value it returns has type
   * CameraSettingsPetcUseCase.
   */
  public static CameraSettingsPetcUseCase provideGetFullCameraPetcSettingsUseCase(
      CameraPetcSettingsRepository repository, CubeRepository cubeRepository,
      CareRepository careRepository, Mapper<Cube, CubeModel> cubeModelMapper) {
    return Preconditions.checkNotNull(CameraSettingsPetcModule.INSTANCE.provideCameraSettingsPetcUseCase(repository, cubeRepository, careRepository, cubeModelMapper));
  }

  @Override
  public CameraSettingsPetcUseCase get() {
    // Providers resolve left to right; if one fails, the rest are skipped and the module is not
    // called.
    return provideGetFullCameraPetcSettingsUseCase(repositoryProvider.get(), cubeRepositoryProvider.get(), careRepositoryProvider.get(), cubeModelMapperProvider.get());
  }
}
