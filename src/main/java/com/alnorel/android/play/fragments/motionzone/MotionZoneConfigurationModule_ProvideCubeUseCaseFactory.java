/*
 * Supplies a CubeUseCase by combining a CubeRepository with the Cube-to-CubeModel mapper. get()
 * pulls one repository and one mapper from its providers and passes them to the module's INSTANCE
 * via provideCubeUseCase, which rejects a null result with a NullPointerException. In this
 * component the repository provider is itself cached, so the use case receives the component's
 * single repository.
 */
package com.alnorel.android.play.fragments.motionzone;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.screens.camera.settings.CubeUseCase;

public final class MotionZoneConfigurationModule_ProvideCubeUseCaseFactory implements Factory<CubeUseCase> {
  /**
   * Stored as a Provider and read only inside get(), so the repository is not created until the
   * use case is.
   */
  private final Provider<CubeRepository> repositoryProvider;

  private final Provider<Mapper<Cube, CubeModel>> mapperProvider;

  public MotionZoneConfigurationModule_ProvideCubeUseCaseFactory(
      Provider<CubeRepository> repositoryProvider,
      Provider<Mapper<Cube, CubeModel>> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CubeUseCase get() {
    return provideCubeUseCase(repositoryProvider.get(), mapperProvider.get());
  }

  public static MotionZoneConfigurationModule_ProvideCubeUseCaseFactory create(
      Provider<CubeRepository> repositoryProvider,
      Provider<Mapper<Cube, CubeModel>> mapperProvider) {
    return new MotionZoneConfigurationModule_ProvideCubeUseCaseFactory(repositoryProvider, mapperProvider);
  }

  public static CubeUseCase provideCubeUseCase(CubeRepository cubeRepository,
      Mapper<Cube, CubeModel> cubeModelMapper) {
    return Preconditions.checkNotNullFromProvides(MotionZoneConfigurationModule.INSTANCE.provideCubeUseCase(cubeRepository, cubeModelMapper));
  }
}
