/*
 * Dagger factory that builds a fresh DislikePostUseCase on each get from a LikePostRepository
 * provider and then applies the members injector. The single-post component caches its output with
 * DoubleCheck and passes the same repository provider it uses for liking.
 */
package com.alnorel.android.screens.post;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.repositories.LikePostRepository;

import javax.inject.Provider;

public final class DislikePostUseCase_Factory implements Factory<DislikePostUseCase> {
  private final MembersInjector<DislikePostUseCase> dislikePostUseCaseMembersInjector;

  private final Provider<LikePostRepository> likePostRepositoryProvider;

  private DislikePostUseCase_Factory(
      MembersInjector<DislikePostUseCase> dislikePostUseCaseMembersInjector,
      Provider<LikePostRepository> likePostRepositoryProvider) {
    // These null checks hold only when assertions are enabled.
    assert dislikePostUseCaseMembersInjector != null;
    this.dislikePostUseCaseMembersInjector = dislikePostUseCaseMembersInjector;
    assert likePostRepositoryProvider != null;
    this.likePostRepositoryProvider = likePostRepositoryProvider;
  }

  @Override
  public DislikePostUseCase get() {
    // A null repository makes the constructor throw IllegalArgumentException.
    var instance = new DislikePostUseCase(likePostRepositoryProvider.get());
    // Runs after construction; a no-op injector leaves the instance exactly as constructed.
    dislikePostUseCaseMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DislikePostUseCase> create(
      MembersInjector<DislikePostUseCase> dislikePostUseCaseMembersInjector,
      Provider<LikePostRepository> likePostRepositoryProvider) {
    return new DislikePostUseCase_Factory(
        dislikePostUseCaseMembersInjector, likePostRepositoryProvider);
  }
}
