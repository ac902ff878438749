/*
 * Dagger factory for CubesUseCase that holds providers for the cube repository, the cube-to-model
 * mapper and the io and main schedulers. On each get() it takes one value from each provider,
 * constructs the use case and then applies member injection. Instances of the factory come only
 * through the static create, because the constructor is private.
 */
package com.alnorel.android.screens.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.repositories.CubeRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class CubesUseCase_Factory implements Factory<CubesUseCase> {
  private final MembersInjector<CubesUseCase> membersInjector;

  /**
   * The asserts reject null providers only when the JVM runs with assertions enabled. Otherwise a
   * null provider shows up later as a NullPointerException in get().
   */
  private CubesUseCase_Factory(MembersInjector<CubesUseCase> membersInjector, Provider<CubeRepository> cubeRepositoryProvider, Provider<Mapper<Cube, CubeModel>> cubeMapperProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert cubeRepositoryProvider != null;
    this.cubeRepositoryProvider = cubeRepositoryProvider;
    assert cubeMapperProvider != null;
    this.cubeMapperProvider = cubeMapperProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override public final CubesUseCase get() {
    // Argument order matters here. Both schedulers have the type Scheduler, so swapping io and
    // main would still compile.
    var instance = new CubesUseCase(cubeRepositoryProvider.get(), cubeMapperProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CubesUseCase> create(MembersInjector<CubesUseCase> membersInjector, Provider<CubeRepository> cubeRepositoryProvider, Provider<Mapper<Cube, CubeModel>> cubeMapperProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new CubesUseCase_Factory(membersInjector, cubeRepositoryProvider, cubeMapperProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * These provider fields are final and are set once in the constructor, even though they are
   * declared after it.
   */
  private final Provider<CubeRepository> cubeRepositoryProvider;
  private final Provider<Mapper<Cube, CubeModel>> cubeMapperProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> mainSchedulerProvider;
}
