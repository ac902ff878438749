package com.alnorel.android.screens.petservices.deviceselector.di;

import com.symetec.Factory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.petservices.deviceselector.GetCareSuitableDevicesUseCase;

/**
 * Builds the care-suitable-devices use case from four dependencies, each held as a provider and
 * resolved only in get().
 */
public final class DeviceChooserModule_ProvideGetCareSuitableDevicesUseCaseFactory implements Factory<GetCareSuitableDevicesUseCase> {
  private final ViewModelProviderHolder<CareRepository> careRepositoryProvider;

  private final ViewModelProviderHolder<CubeRepository> cubeRepositoryProvider;

  private final ViewModelProviderHolder<Mapper<Cube, CubeModel>> mapperProvider;

  private final ViewModelProviderHolder<UserProfileRepository> userProfileRepositoryProvider;

  public DeviceChooserModule_ProvideGetCareSuitableDevicesUseCaseFactory(
      ViewModelProviderHolder<CareRepository> careRepositoryProvider,
      ViewModelProviderHolder<CubeRepository> cubeRepositoryProvider,
      ViewModelProviderHolder<Mapper<Cube, CubeModel>> mapperProvider,
      ViewModelProviderHolder<UserProfileRepository> userProfileRepositoryProvider) {
    this.careRepositoryProvider = careRepositoryProvider;
    this.cubeRepositoryProvider = cubeRepositoryProvider;
    this.mapperProvider = mapperProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static DeviceChooserModule_ProvideGetCareSuitableDevicesUseCaseFactory create(
      ViewModelProviderHolder<CareRepository> careRepositoryProvider,
      ViewModelProviderHolder<CubeRepository> cubeRepositoryProvider,
      ViewModelProviderHolder<Mapper<Cube, CubeModel>> mapperProvider,
      ViewModelProviderHolder<UserProfileRepository> userProfileRepositoryProvider) {
    return new DeviceChooserModule_ProvideGetCareSuitableDevicesUseCaseFactory(careRepositoryProvider, cubeRepositoryProvider, mapperProvider, userProfileRepositoryProvider);
  }

  /**
   * Arguments must stay in the module method's order: care repository, cube repository, mapper,
   * user profile repository. The result is passed through checkNotNullFromProvides.
   */
  public static GetCareSuitableDevicesUseCase provideGetCareSuitableDevicesUseCase(
      CareRepository careRepository, CubeRepository cubeRepository, Mapper<Cube, CubeModel> mapper,
      UserProfileRepository userProfileRepository) {
    return Preconditions.checkNotNullFromProvides(DeviceChooserModule.instance.provideGetCareSuitableDevicesUseCase(careRepository, cubeRepository, mapper, userProfileRepository));
  }

  @Override
  public GetCareSuitableDevicesUseCase get() {
    return provideGetCareSuitableDevicesUseCase(careRepositoryProvider.get(), cubeRepositoryProvider.get(), mapperProvider.get(), userProfileRepositoryProvider.get());
  }
}
