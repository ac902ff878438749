/*
 * Creates FollowingCubeListUseCase objects for dependency injection. create stores the member
 * injector and the providers for the repository and mapper. Each get call builds a new use case
 * from values taken from those providers and then lets the member injector fill in its injected
 * members.
 */
package com.alnorel.android.screens.cubes;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.repositories.FollowingCubesRepository;

import javax.inject.Provider;

public final class FollowingCubeListUseCase_Factory implements Factory<FollowingCubeListUseCase> {
  /**
   * True when the JVM runs this class without assertions, and in that case the constructor's null
   * checks are skipped.
   */
  private static final boolean assertionsDisabled = !FollowingCubeListUseCase_Factory.class.desiredAssertionStatus();
  private final MembersInjector<FollowingCubeListUseCase> membersInjector;
  private final Provider<FollowingCubesRepository> repositoryProvider;
  private final Provider<Mapper<Cube, CubeModel>> mapperProvider;

  private FollowingCubeListUseCase_Factory(MembersInjector<FollowingCubeListUseCase> membersInjector, Provider<FollowingCubesRepository> repositoryProvider, Provider<Mapper<Cube, CubeModel>> mapperProvider) {
    if (!assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!assertionsDisabled && repositoryProvider == null) {
      throw new AssertionError();
    }
    this.repositoryProvider = repositoryProvider;
    if (!assertionsDisabled && mapperProvider == null) {
      throw new AssertionError();
    }
    this.mapperProvider = mapperProvider;
  }

  @Override
  public final FollowingCubeListUseCase get() {
    // The use case constructor runs its own null checks, so a provider that returns null makes get
    // throw IllegalArgumentException.
    var instance = new FollowingCubeListUseCase(repositoryProvider.get(), mapperProvider.get());
    // Member injection runs after construction, so members are set on a fully built instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FollowingCubeListUseCase> create(MembersInjector<FollowingCubeListUseCase> membersInjector, Provider<FollowingCubesRepository> repositoryProvider, Provider<Mapper<Cube, CubeModel>> mapperProvider) {
    return new FollowingCubeListUseCase_Factory(membersInjector, repositoryProvider, mapperProvider);
  }
}
