/*
 * Supplies the cube use case from a cube repository and a Cube-to-CubeModel mapper. get() resolves
 * both providers and delegates to the module's provideCubeUseCase through a static helper that
 * fails on a null result.
 */
package com.alnorel.android.screens.firmwareinfo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.screens.camera.settings.CubeUseCase;

public final class FirmwareUpdateInfoModule_ProvideCubeUseCaseFactory implements Factory<CubeUseCase> {
  public FirmwareUpdateInfoModule_ProvideCubeUseCaseFactory(
      Provider<CubeRepository> cubeRepository,
      Provider<Mapper<Cube, CubeModel>> mapper) {
    this.cubeRepository = cubeRepository;
    this.mapper = mapper;
  }

  private final Provider<CubeRepository> cubeRepository;

  private final Provider<Mapper<Cube, CubeModel>> mapper;

  public static FirmwareUpdateInfoModule_ProvideCubeUseCaseFactory create(
      Provider<CubeRepository> cubeRepository,
      Provider<Mapper<Cube, CubeModel>> mapper) {
    return new FirmwareUpdateInfoModule_ProvideCubeUseCaseFactory(cubeRepository, mapper);
  }

  public static CubeUseCase provideCubeUseCase(CubeRepository cubeRepository,
      Mapper<Cube, CubeModel> mapper) {
    // Throws NullPointerException if the module method returns null, so a null use case never
    // reaches the view model.
    return Preconditions.checkNotNullFromProvides(FirmwareUpdateInfoModule.INSTANCE.provideCubeUseCase(cubeRepository, mapper));
  }

  @Override
  public CubeUseCase get() {
    // The repository is resolved before the mapper, and each call yields a new use case unless the
    // caller caches it.
    return provideCubeUseCase(cubeRepository.get(), mapper.get());
  }
}
