/*
 * A dagger Factory for FavoriteCubeListUseCase. On each get it builds a new use case from the
 * repository and cube mapper providers, then runs the members injector on it. create is the only
 * way to build the factory, because its constructor is private.
 */
package com.alnorel.android.screens.cubes;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.repositories.FavoriteCubesRepository;

import javax.inject.Provider;

public final class FavoriteCubeListUseCase_Factory implements Factory<FavoriteCubeListUseCase> {
  private final MembersInjector<FavoriteCubeListUseCase> membersInjector;
  private final Provider<FavoriteCubesRepository> repositoryProvider;
  private final Provider<Mapper<Cube, CubeModel>> mapperProvider;

  private FavoriteCubeListUseCase_Factory(
      MembersInjector<FavoriteCubeListUseCase> membersInjector,
      Provider<FavoriteCubesRepository> repositoryProvider,
      Provider<Mapper<Cube, CubeModel>> mapperProvider) {  
    // The asserts only check for null when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FavoriteCubeListUseCase get() {  
    // A null repository or mapper from these providers makes the use case constructor throw
    // IllegalArgumentException.
    var instance = new FavoriteCubeListUseCase(repositoryProvider.get(), mapperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FavoriteCubeListUseCase> create(
      MembersInjector<FavoriteCubeListUseCase> membersInjector,
      Provider<FavoriteCubesRepository> repositoryProvider,
      Provider<Mapper<Cube, CubeModel>> mapperProvider) {  
    return new FavoriteCubeListUseCase_Factory(
        membersInjector,
        repositoryProvider ,
        mapperProvider );
  }
}
