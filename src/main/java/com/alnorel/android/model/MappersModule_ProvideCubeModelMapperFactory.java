package com.alnorel.android.model;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;

/**
 * This factory has a dependency, so it is not a singleton: create() returns a new factory each
 * time.
 */
@SuppressWarnings("unchecked")
public final class MappersModule_ProvideCubeModelMapperFactory implements ag3<Mapper<Cube, CubeModel>> {
  private final d48<CubeModelMapper> cubeModelMapperProvider;

  public MappersModule_ProvideCubeModelMapperFactory(
      d48<CubeModelMapper> cubeModelMapperProvider) {
    this.cubeModelMapperProvider = cubeModelMapperProvider;
  }

  @Override
  public Mapper<Cube, CubeModel> get() {
    // The provider is resolved on every get() rather than once at construction.
    return provideCubeModelMapper(cubeModelMapperProvider.get());
  }

  public static MappersModule_ProvideCubeModelMapperFactory create(
      d48<CubeModelMapper> cubeModelMapperProvider) {
    return new MappersModule_ProvideCubeModelMapperFactory(cubeModelMapperProvider);
  }

  /**
   * The component calls this directly with a mapper it built itself, bypassing any provider.
   */
  public static Mapper<Cube, CubeModel> provideCubeModelMapper(CubeModelMapper cubeModelMapper) {
    return gx7.e(MappersModule.INSTANCE.provideCubeModelMapper(cubeModelMapper));
  }
}
