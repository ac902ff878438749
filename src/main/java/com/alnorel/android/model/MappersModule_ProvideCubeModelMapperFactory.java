/*
 * Supplies the Cube to CubeModel mapper by handing a CubeModelMapper to MappersModule.INSTANCE.
 * This factory holds a Provider, so each create() builds a new factory rather than sharing one.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;

@SuppressWarnings("unchecked")
public final class MappersModule_ProvideCubeModelMapperFactory implements Factory<Mapper<Cube, CubeModel>> {
  private final Provider<CubeModelMapper> cubeModelMapperProvider;

  public MappersModule_ProvideCubeModelMapperFactory(
      Provider<CubeModelMapper> cubeModelMapperProvider) {
    this.cubeModelMapperProvider = cubeModelMapperProvider;
  }

  @Override
  public Mapper<Cube, CubeModel> get() {
    // Each get() pulls a fresh CubeModelMapper from the provider before asking the module.
    return provideCubeModelMapper(cubeModelMapperProvider.get());
  }

  public static MappersModule_ProvideCubeModelMapperFactory create(
      Provider<CubeModelMapper> cubeModelMapperProvider) {
    return new MappersModule_ProvideCubeModelMapperFactory(cubeModelMapperProvider);
  }

  /**
   * DaggerMappersComponent calls this directly with a newly built CubeModelMapper. A null result
   * from the module raises a NullPointerException.
   */
  public static Mapper<Cube, CubeModel> provideCubeModelMapper(CubeModelMapper cubeModelMapper) {
    return Preconditions.checkNotNullFromProvides(MappersModule.INSTANCE.provideCubeModelMapper(cubeModelMapper));
  }
}
