/*
 * Builds SharedCubesUseCase for Dagger from a repository provider and a provider of the
 * Cube-to-CubeModel mapper, then runs the members injector on the result.
 */
package com.alnorel.android.screens.cubes;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.repositories.PublicCubesRepository;

import javax.inject.Provider;

public final class SharedCubesUseCase_Factory implements Factory<SharedCubesUseCase> {
  /**
   * Applied to each new instance after construction and before get returns it.
   */
  private final MembersInjector<SharedCubesUseCase> membersInjector;
  private final Provider<PublicCubesRepository> repositoryProvider;
  private final Provider<Mapper<Cube, CubeModel>> mapperProvider;

  private SharedCubesUseCase_Factory(MembersInjector<SharedCubesUseCase> membersInjector, Provider<PublicCubesRepository> repositoryProvider, Provider<Mapper<Cube, CubeModel>> mapperProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SharedCubesUseCase get() {  
    // Builds a fresh use case on each call; the constructor throws IllegalArgumentException if
    // either provider yields null, and paging still has to be set before the use case is executed.
    var instance = new SharedCubesUseCase(repositoryProvider.get(), mapperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory.
   */
  public static Factory<SharedCubesUseCase> create(MembersInjector<SharedCubesUseCase> membersInjector, Provider<PublicCubesRepository> repositoryProvider, Provider<Mapper<Cube, CubeModel>> mapperProvider) {  
      return new SharedCubesUseCase_Factory(membersInjector, repositoryProvider, mapperProvider);
  }
}
