/*
 * Creates ShelterCubesUseCase instances for Dagger. The constructor is private, so a factory can
 * only come from create, which stores the three arguments. Each get then builds a new use case
 * from the repository and mapper providers and runs the members injector on it before returning
 * it.
 */
package com.alnorel.android.screens.cubes.horizontal;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.repositories.PublicCubesRepository;

import javax.inject.Provider;

public final class ShelterCubesUseCase_Factory implements Factory<ShelterCubesUseCase> {
  private final MembersInjector<ShelterCubesUseCase> membersInjector;

  private final Provider<PublicCubesRepository> publicCubesRepositoryProvider;

  private final Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider;

  private ShelterCubesUseCase_Factory(
      MembersInjector<ShelterCubesUseCase> membersInjector,
      Provider<PublicCubesRepository> publicCubesRepositoryProvider,
      Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider) {
    // These asserts are checked only with Java assertions enabled; otherwise a null argument
    // surfaces later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert publicCubesRepositoryProvider != null;
    this.publicCubesRepositoryProvider = publicCubesRepositoryProvider;
    assert cubeModelMapperProvider != null;
    this.cubeModelMapperProvider = cubeModelMapperProvider;
  }

  @Override
  public ShelterCubesUseCase get() {
    // The use case constructor throws IllegalArgumentException when either provider yields null.
    var instance = new ShelterCubesUseCase(publicCubesRepositoryProvider.get(), cubeModelMapperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * This is the static entry point for the factory; nothing is built until get is called on the
   * returned factory.
   */
  public static Factory<ShelterCubesUseCase> create(
      MembersInjector<ShelterCubesUseCase> membersInjector,
      Provider<PublicCubesRepository> publicCubesRepositoryProvider,
      Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider) {
    return new ShelterCubesUseCase_Factory(
        membersInjector, publicCubesRepositoryProvider, cubeModelMapperProvider);
  }
}
