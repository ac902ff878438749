/*
 * Builds a CubeUseCase by reading a cube repository and a cube-to-model mapper from providers and
 * passing them to the module's static provideCubeUseCase.
 */
package com.alnorel.android.screens.camera.settings.deleted;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.screens.camera.settings.CubeUseCase;

import javax.inject.Provider;

public final class CameraSettingsDeletedCubeModule_ProvideCubeUseCaseFactory
    implements Factory<CubeUseCase> {
  private Provider<CubeRepository> cubeRepositoryProvider;

  private Provider<Mapper<Cube, CubeModel>> mapperProvider;

  /**
   * Uses the implicit no-argument constructor and then sets both provider fields. Nothing checks
   * them for null, so a missing provider only fails when get() runs.
   */
  public static CameraSettingsDeletedCubeModule_ProvideCubeUseCaseFactory create(
      Provider<CubeRepository> cubeRepositoryProvider,
      Provider<Mapper<Cube, CubeModel>> mapperProvider) {
    CameraSettingsDeletedCubeModule_ProvideCubeUseCaseFactory factory =
        new CameraSettingsDeletedCubeModule_ProvideCubeUseCaseFactory();
    factory.cubeRepositoryProvider = cubeRepositoryProvider;
    factory.mapperProvider = mapperProvider;
    return factory;
  }

  /**
   * Reads both providers on each call and builds a new use case from them. A null result throws
   * NullPointerException with the message below.
   */
  @Override
  public CubeUseCase get() {
    return Preconditions.checkNotNull(
        CameraSettingsDeletedCubeModule.provideCubeUseCase(
            cubeRepositoryProvider.get(), mapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
