/*
 * Builds a LikePostUseCase on request. Each get() call takes a fresh LikePostRepository from its
 * provider, constructs the use case with it, then runs the members injector on the new object
 * before returning it. The providers are fixed once, through create().
 */
package com.alnorel.android.screens.post;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.alnorel.android.repositories.LikePostRepository;


public final class LikePostUseCase_Factory implements Factory<LikePostUseCase> {
  private final MembersInjector<LikePostUseCase> membersInjector;

  private final Provider<LikePostRepository> repositoryProvider;

  private LikePostUseCase_Factory(
      MembersInjector<LikePostUseCase> membersInjector,
      Provider<LikePostRepository> repositoryProvider) {
    // These null checks are Java asserts, so they only run when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LikePostUseCase get() {
    // Constructor injection comes first and field injection second, so inside the LikePostUseCase
    // constructor only the repository is available.
    var instance = new LikePostUseCase(repositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LikePostUseCase> create(
      MembersInjector<LikePostUseCase> membersInjector,
      Provider<LikePostRepository> repositoryProvider) {
    return new LikePostUseCase_Factory(membersInjector, repositoryProvider);
  }
}
