/*
 * Builds CubeUseCase from a CubeRepository and a Mapper that turns Cube network entities into
 * CubeModel. Both are resolved from providers when get() runs and passed to
 * DeviceParentDependenciesModule.INSTANCE. The static create and provideCubeUseCase let the graph
 * either wrap providers or call the module directly with instances already in hand.
 */
package com.alnorel.android.superapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.screens.camera.settings.CubeUseCase;

public final class DeviceParentDependenciesModule_ProvideCubeUseCaseFactory implements Factory<CubeUseCase> {
  private final Provider<CubeRepository> cubeRepositoryProvider;

  /**
   * This is a parameterized Mapper<Cube, CubeModel> binding, so the graph must supply a provider
   * of exactly this generic type.
   */
  private final Provider<Mapper<Cube, CubeModel>> cubeMapperProvider;

  public DeviceParentDependenciesModule_ProvideCubeUseCaseFactory(
          Provider<CubeRepository> cubeRepositoryProvider,
          Provider<Mapper<Cube, CubeModel>> cubeMapperProvider) {
    this.cubeRepositoryProvider = cubeRepositoryProvider;
    this.cubeMapperProvider = cubeMapperProvider;
  }

  public static DeviceParentDependenciesModule_ProvideCubeUseCaseFactory create(
          Provider<CubeRepository> cubeRepositoryProvider,
          Provider<Mapper<Cube, CubeModel>> cubeMapperProvider) {
    return new DeviceParentDependenciesModule_ProvideCubeUseCaseFactory(cubeRepositoryProvider, cubeMapperProvider);
  }

  public static CubeUseCase provideCubeUseCase(CubeRepository repository,
                                               Mapper<Cube, CubeModel> mapper) {
    return Preconditions.checkNotNull(
            DeviceParentDependenciesModule.INSTANCE.provideCubeUseCase(repository, mapper));
  }

  @Override
  public CubeUseCase get() {
    // The repository is obtained before the mapper. Both are requested again on each call, and
    // nothing is cached here.
    return provideCubeUseCase(cubeRepositoryProvider.get(), cubeMapperProvider.get());
  }
}
