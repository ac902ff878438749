/*
 * Creates RecentlyPlayedCubesUseCase objects for injection. create stores a member injector plus
 * repository and mapper providers. Each get call builds a new use case from values taken from
 * those providers and then runs the member injector on it.
 */
package com.alnorel.android.screens.cubes;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.model.GameModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.cube.Game;
import com.alnorel.android.repositories.RecentlyPlayedCubesRepository;

import javax.inject.Provider;

public final class RecentlyPlayedCubesUseCase_Factory implements Factory<RecentlyPlayedCubesUseCase> {
  /**
   * True when assertions are disabled for this class, and in that case the constructor accepts
   * null arguments without complaint.
   */
  private static final boolean assertionsDisabled = !RecentlyPlayedCubesUseCase_Factory.class.desiredAssertionStatus();
  private final MembersInjector<RecentlyPlayedCubesUseCase> membersInjector;
  private final Provider<RecentlyPlayedCubesRepository> repositoryProvider;
  private final Provider<Mapper<Game, GameModel>> mapperProvider;

  private RecentlyPlayedCubesUseCase_Factory(MembersInjector<RecentlyPlayedCubesUseCase> membersInjector, Provider<RecentlyPlayedCubesRepository> repositoryProvider, Provider<Mapper<Game, GameModel>> mapperProvider) {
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
  public final RecentlyPlayedCubesUseCase get() {
    // A null repository or mapper from a provider makes the use case constructor throw
    // IllegalArgumentException.
    var instance = new RecentlyPlayedCubesUseCase(repositoryProvider.get(), mapperProvider.get());
    // This is called only after the constructor returns, so injected members are set on a complete
    // object, and the same instance is then returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RecentlyPlayedCubesUseCase> create(MembersInjector<RecentlyPlayedCubesUseCase> membersInjector, Provider<RecentlyPlayedCubesRepository> repositoryProvider, Provider<Mapper<Game, GameModel>> mapperProvider) {
    return new RecentlyPlayedCubesUseCase_Factory(membersInjector, repositoryProvider, mapperProvider);
  }
}
