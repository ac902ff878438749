/*
 * Creates one DeleteCubeFriendUseCase per get() call. get() passes the repository provider's
 * current value to the constructor, then runs the members injector on the result. Nothing is
 * cached between calls, and create wraps the private constructor.
 */
package com.alnorel.android.screens.sharing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.repositories.DeleteCubeFriendRepository;

import javax.inject.Provider;

public final class DeleteCubeFriendUseCase_Factory implements Factory<DeleteCubeFriendUseCase> {
  private final MembersInjector<DeleteCubeFriendUseCase> membersInjector;

  private final Provider<DeleteCubeFriendRepository> repositoryProvider;

  private DeleteCubeFriendUseCase_Factory(
      MembersInjector<DeleteCubeFriendUseCase> membersInjector,
      Provider<DeleteCubeFriendRepository> repositoryProvider) {
    // These guards are active only when assertions are enabled; otherwise a null argument fails
    // later inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final DeleteCubeFriendUseCase get() {
    var instance = new DeleteCubeFriendUseCase(repositoryProvider.get());
    // Runs after construction because it needs the finished object to inject into.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DeleteCubeFriendUseCase> create(
      MembersInjector<DeleteCubeFriendUseCase> membersInjector,
      Provider<DeleteCubeFriendRepository> repositoryProvider) {
    return new DeleteCubeFriendUseCase_Factory(membersInjector, repositoryProvider);
  }
}
