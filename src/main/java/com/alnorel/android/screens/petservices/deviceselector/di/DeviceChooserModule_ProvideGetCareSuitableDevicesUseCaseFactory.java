/*
 * Supplies GetCareSuitableDevicesUseCase by pulling four dependencies from their providers and
 * handing them to the module's creation method. It caches nothing itself. Whether the repositories
 * are shared depends on the providers passed in: in the component shown, the cube repository is
 * cached and the care and profile repositories are fetched afresh from the application component.
 */
package com.alnorel.android.screens.petservices.deviceselector.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.petservices.deviceselector.GetCareSuitableDevicesUseCase;

public final class DeviceChooserModule_ProvideGetCareSuitableDevicesUseCaseFactory implements Factory<GetCareSuitableDevicesUseCase> {
  /**
   * The four providers are kept unresolved so that no repository is created until get is called.
   */
  private final Provider<CareRepository> careRepositoryProvider;

  private final Provider<CubeRepository> cubeRepositoryProvider;

  private final Provider<Mapper<Cube, CubeModel>> mapperProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public DeviceChooserModule_ProvideGetCareSuitableDevicesUseCaseFactory(
      Provider<CareRepository> careRepositoryProvider,
      Provider<CubeRepository> cubeRepositoryProvider,
      Provider<Mapper<Cube, CubeModel>> mapperProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.careRepositoryProvider = careRepositoryProvider;
    this.cubeRepositoryProvider = cubeRepositoryProvider;
    this.mapperProvider = mapperProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static DeviceChooserModule_ProvideGetCareSuitableDevicesUseCaseFactory create(
      Provider<CareRepository> careRepositoryProvider,
      Provider<CubeRepository> cubeRepositoryProvider,
      Provider<Mapper<Cube, CubeModel>> mapperProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new DeviceChooserModule_ProvideGetCareSuitableDevicesUseCaseFactory(careRepositoryProvider, cubeRepositoryProvider, mapperProvider, userProfileRepositoryProvider);
  }

  /**
   * Lets a caller build the use case from already-resolved objects, bypassing the providers. The
   * module's result is checked, and a null result throws NullPointerException.
   */
  public static GetCareSuitableDevicesUseCase provideGetCareSuitableDevicesUseCase(
      CareRepository careRepository, CubeRepository cubeRepository, Mapper<Cube, CubeModel> mapper,
      UserProfileRepository userProfileRepository) {
    return Preconditions.checkNotNullFromProvides(DeviceChooserModule.INSTANCE.provideGetCareSuitableDevicesUseCase(careRepository, cubeRepository, mapper, userProfileRepository));
  }

  @Override
  public GetCareSuitableDevicesUseCase get() {
    // The arguments are resolved left to right: care repository, cube repository, mapper, then
    // profile repository. An exception in one provider means the later ones are never read, and no
    // use case is made.
    return provideGetCareSuitableDevicesUseCase(careRepositoryProvider.get(), cubeRepositoryProvider.get(), mapperProvider.get(), userProfileRepositoryProvider.get());
  }
}
