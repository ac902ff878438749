/*
 * Creates DeleteFavoriteCubeUseCase instances for injection: each get pulls a repository from its
 * provider, builds a new use case, and then lets the members injector fill any injected fields.
 * Nothing is cached here, so sharing one instance needs a wrapper such as DoubleCheck.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.repositories.CubeFavoriteStatusRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeleteFavoriteCubeUseCase_Factory implements Factory<DeleteFavoriteCubeUseCase> {
  private final MembersInjector<DeleteFavoriteCubeUseCase> membersInjector;

  private final Provider<CubeFavoriteStatusRepository> cubeFavoriteStatusRepositoryProvider;

  private DeleteFavoriteCubeUseCase_Factory(
      MembersInjector<DeleteFavoriteCubeUseCase> membersInjector,
      Provider<CubeFavoriteStatusRepository> cubeFavoriteStatusRepositoryProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider fails later in
    // get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert cubeFavoriteStatusRepositoryProvider != null;
    this.cubeFavoriteStatusRepositoryProvider = cubeFavoriteStatusRepositoryProvider;
  }

  @Override
  public DeleteFavoriteCubeUseCase get() {
    // Each call makes a new object, and the constructor rejects a null repository with
    // IllegalArgumentException.
    var instance = new DeleteFavoriteCubeUseCase(cubeFavoriteStatusRepositoryProvider.get());
    // Field injection runs after construction, so the repository is already in place.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DeleteFavoriteCubeUseCase> create(
      MembersInjector<DeleteFavoriteCubeUseCase> membersInjector,
      Provider<CubeFavoriteStatusRepository> cubeFavoriteStatusRepositoryProvider) {
    return new DeleteFavoriteCubeUseCase_Factory(membersInjector, cubeFavoriteStatusRepositoryProvider);
  }
}
