/*
 * Factory that builds a CubeUseCase from a CubeRepository and a Mapper from Cube to CubeModel. get
 * resolves both providers and passes them to AddSharingMembersModule.INSTANCE through the static
 * provide method. That method wraps the module call in a non-null check.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.screens.camera.settings.CubeUseCase;

public final class AddSharingMembersModule_ProvideCubeUseCaseFactory implements Factory<CubeUseCase> {
  private final Provider<CubeRepository> repositoryProvider;

  /**
   * Provider of the Mapper with source type Cube and target type CubeModel.
   */
  private final Provider<Mapper<Cube, CubeModel>> mapperProvider;

  public AddSharingMembersModule_ProvideCubeUseCaseFactory(
      Provider<CubeRepository> repositoryProvider,
      Provider<Mapper<Cube, CubeModel>> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Resolves the repository first, then the mapper, and creates a new use case on every call.
   */
  @Override
  public CubeUseCase get() {
    return provideCubeUseCase(repositoryProvider.get(), mapperProvider.get());
  }

  public static AddSharingMembersModule_ProvideCubeUseCaseFactory create(
      Provider<CubeRepository> repositoryProvider,
      Provider<Mapper<Cube, CubeModel>> mapperProvider) {
    return new AddSharingMembersModule_ProvideCubeUseCaseFactory(repositoryProvider, mapperProvider);
  }

  /**
   * Throws a NullPointerException if the module method returns null.
   */
  public static CubeUseCase provideCubeUseCase(CubeRepository repository,
      Mapper<Cube, CubeModel> mapper) {
    return Preconditions.checkNotNullFromProvides(AddSharingMembersModule.INSTANCE.provideCubeUseCase(repository, mapper));
  }
}
