/*
 * Supplies LikePostUseCase. Each get() takes a LikePostRepository from its provider and delegates
 * to SinglePostModule.provideLikePostUseCase, which throws IllegalArgumentException on a null
 * repository. checkNotNull then turns a null result into a NullPointerException with a fixed
 * message. Each call returns a new use case.
 */
package com.alnorel.android.screens.post;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.LikePostRepository;

import javax.inject.Provider;

public final class SinglePostModule_GetLikePostUseCaseFactory implements Factory<LikePostUseCase> {
  private static final boolean $assertionsOff;
  private final SinglePostModule module;
  private final Provider<LikePostRepository> likePostRepositoryProvider;

  static {
    // With the flag true, the constructor stores its arguments without the null assertions.
    $assertionsOff = true;
  }

  private SinglePostModule_GetLikePostUseCaseFactory(SinglePostModule module, Provider<LikePostRepository> likePostRepositoryProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && likePostRepositoryProvider == null) {
      throw new AssertionError();
    }
    this.likePostRepositoryProvider = likePostRepositoryProvider;
  }

  public static Factory<LikePostUseCase> create(SinglePostModule module, Provider<LikePostRepository> likePostRepositoryProvider) {
    return new SinglePostModule_GetLikePostUseCaseFactory(module, likePostRepositoryProvider);
  }

  @Override public LikePostUseCase get() {
    LikePostRepository likePostRepository = likePostRepositoryProvider.get();
    // Goes through the static module method, so its repository null check applies on every call.
    LikePostUseCase provided = SinglePostModule.provideLikePostUseCase(likePostRepository);
    return Preconditions.checkNotNull(
        provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
