package com.alnorel.android.screens.camera.settings.base.petc;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.petc.api.CameraPetcSettingsRepository;
import com.alnorel.android.repositories.CareRepository;

/**
 * Despite the "GetFull" in its name, this supplies a CameraSettingsPetcUseCase by calling the
 * module's provideCameraSettingsPetcUseCase. The two names must be kept in step by hand when
 * either side changes.
 */
public final class CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory implements Factory<CameraSettingsPetcUseCase> {
  private final ViewModelProviderHolder<CameraPetcSettingsRepository> repositoryProvider;

  private final ViewModelProviderHolder<CubeRepository> cubeRepositoryProvider;

  private final ViewModelProviderHolder<CareRepository> careRepositoryProvider;

  /**
   * The mapper is typed as Mapper<Cube, CubeModel>, so a mapper with other type arguments cannot
   * be passed in.
   */
  private final ViewModelProviderHolder<Mapper<Cube, CubeModel>> cubeModelMapperProvider;

  public CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory(
      ViewModelProviderHolder<CameraPetcSettingsRepository> repositoryProvider,
      ViewModelProviderHolder<CubeRepository> cubeRepositoryProvider,
      ViewModelProviderHolder<CareRepository> careRepositoryProvider,
      ViewModelProviderHolder<Mapper<Cube, CubeModel>> cubeModelMapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cubeRepositoryProvider = cubeRepositoryProvider;
    this.careRepositoryProvider = careRepositoryProvider;
    this.cubeModelMapperProvider = cubeModelMapperProvider;
  }

  public static CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory create(
      ViewModelProviderHolder<CameraPetcSettingsRepository> repositoryProvider,
      ViewModelProviderHolder<CubeRepository> cubeRepositoryProvider,
      ViewModelProviderHolder<CareRepository> careRepositoryProvider,
      ViewModelProviderHolder<Mapper<Cube, CubeModel>> cubeModelMapperProvider) {
    return new CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory(repositoryProvider, cubeRepositoryProvider, careRepositoryProvider, cubeModelMapperProvider);
  }

  public static CameraSettingsPetcUseCase provideGetFullCameraPetcSettingsUseCase(
      CameraPetcSettingsRepository repository, CubeRepository cubeRepository,
      CareRepository careRepository, Mapper<Cube, CubeModel> cubeModelMapper) {
    return Preconditions.checkNotNull(CameraSettingsPetcModule.instance.provideCameraSettingsPetcUseCase(repository, cubeRepository, careRepository, cubeModelMapper));
  }

  @Override
  public CameraSettingsPetcUseCase get() {
    // The holders are read in the module's parameter order: settings repository, cube repository,
    // care repository, then mapper.
    return provideGetFullCameraPetcSettingsUseCase(repositoryProvider.get(), cubeRepositoryProvider.get(), careRepositoryProvider.get(), cubeModelMapperProvider.get());
  }
}
