/*
 * Supplies GetCubeUseCase objects by fetching a CubeRepository and a Cube-to-CubeModel mapper from
 * their providers and passing both to CubeSharingBaseModule.getCubeUseCase. Every get() repeats
 * both lookups and the module call, and a null result is turned into a NullPointerException by
 * Preconditions.checkNotNull.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.repositories.CubeRepository;

import javax.inject.Provider;

public final class CubeSharingBaseModule_GetCubeUseCaseFactory implements Factory<GetCubeUseCase> {
  private final CubeSharingBaseModule module;

  private final Provider<CubeRepository> cubeRepositoryProvider;

  private final Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider;

  private CubeSharingBaseModule_GetCubeUseCaseFactory(
      CubeSharingBaseModule module,
      Provider<CubeRepository> cubeRepositoryProvider,
      Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider) {
    // Asserted only when assertions are enabled; a null otherwise stays stored until get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert cubeRepositoryProvider != null;
    this.cubeRepositoryProvider = cubeRepositoryProvider;
    assert cubeModelMapperProvider != null;
    this.cubeModelMapperProvider = cubeModelMapperProvider;
  }

  @Override
  public final GetCubeUseCase get() {
    // The repository provider is read before the mapper provider on every call, and getCubeUseCase
    // is reached through the class.
    return Preconditions.checkNotNull(
        CubeSharingBaseModule.getCubeUseCase(
            cubeRepositoryProvider.get(),
            cubeModelMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module and providers; no provider is asked for anything until get().
   */
  public static Factory<GetCubeUseCase> create(
      CubeSharingBaseModule module,
      Provider<CubeRepository> cubeRepositoryProvider,
      Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider) {
    return new CubeSharingBaseModule_GetCubeUseCaseFactory(
        module, cubeRepositoryProvider, cubeModelMapperProvider);
  }
}
