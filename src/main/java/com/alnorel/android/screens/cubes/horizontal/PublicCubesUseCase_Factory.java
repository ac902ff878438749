/*
 * Supplies PublicCubesUseCase instances: each get() builds a new one from a repository and mapper
 * taken from their providers, then passes it to the members injector so its injected fields are
 * filled before it is returned.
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

/**
 * Builds PublicCubesUseCase from its two providers and runs member injection on each new
 * instance.
 */
public final class PublicCubesUseCase_Factory implements Factory<PublicCubesUseCase> {
  /**
   * Fills the use case's injected fields after construction, so those fields are not yet set while
   * its constructor runs.
   */
  private final MembersInjector<PublicCubesUseCase> membersInjector;

  private final Provider<PublicCubesRepository> publicCubesRepositoryProvider;

  private final Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider;

  private PublicCubesUseCase_Factory(
      MembersInjector<PublicCubesUseCase> membersInjector,
      Provider<PublicCubesRepository> publicCubesRepositoryProvider,
      Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null argument
    // fails later, on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert publicCubesRepositoryProvider != null;
    this.publicCubesRepositoryProvider = publicCubesRepositoryProvider;
    assert cubeModelMapperProvider != null;
    this.cubeModelMapperProvider = cubeModelMapperProvider;
  }

  @Override
  public PublicCubesUseCase get() {
    // A new use case per call; the limit it holds is never shared between two get()
    // results.
    var instance = new PublicCubesUseCase(publicCubesRepositoryProvider.get(), cubeModelMapperProvider.get());
    // Injection must come between construction and return, or callers would get an instance with
    // unset fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * The only way to build this factory, as the constructor is private.
   */
  public static Factory<PublicCubesUseCase> create(
      MembersInjector<PublicCubesUseCase> membersInjector,
      Provider<PublicCubesRepository> publicCubesRepositoryProvider,
      Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider) {
    return new PublicCubesUseCase_Factory(
        membersInjector, publicCubesRepositoryProvider, cubeModelMapperProvider);
  }
}
