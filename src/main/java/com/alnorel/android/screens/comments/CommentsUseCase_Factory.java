/*
 * Dagger factory for CommentsUseCase. get() builds a new use case from the current repository and
 * mapper providers and then applies the members injector. Only create can construct the factory.
 * The null checks on the providers are gated by a flag fixed to true, so they never fire.
 */
package com.alnorel.android.screens.comments;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.alnorel.android.model.CommentModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.feed.Comment;
import com.alnorel.android.repositories.CommentsRepository;

public final class CommentsUseCase_Factory implements Factory<CommentsUseCase> {
  /**
   * Fixed to true in the static block, which makes every null check in the constructor a no-op.
   */
  private static final boolean $assertionsOff;

  private final MembersInjector<CommentsUseCase> membersInjector;

  private final Provider<CommentsRepository> repositoryProvider;

  private final Provider<Mapper<Comment, CommentModel>> mapperProvider;

  static {
    $assertionsOff = true;
  }

  private CommentsUseCase_Factory(
      MembersInjector<CommentsUseCase> membersInjector,
      Provider<CommentsRepository> repositoryProvider,
      Provider<Mapper<Comment, CommentModel>> mapperProvider) {
    // While the flag is true this check is skipped, and the constructor stores the argument as
    // given.
    if (!$assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!$assertionsOff && repositoryProvider == null) {
      throw new AssertionError();
    }
    this.repositoryProvider = repositoryProvider;
    if (!$assertionsOff && mapperProvider == null) {
      throw new AssertionError();
    }
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CommentsUseCase get() {
    // Each call yields a new use case, so its request fields are not shared between instances.
    var instance = new CommentsUseCase(repositoryProvider.get(), mapperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Public entry point; the private constructor keeps all construction going through here.
   */
  public static Factory<CommentsUseCase> create(
      MembersInjector<CommentsUseCase> membersInjector,
      Provider<CommentsRepository> repositoryProvider,
      Provider<Mapper<Comment, CommentModel>> mapperProvider) {
    return new CommentsUseCase_Factory(membersInjector, repositoryProvider, mapperProvider);
  }
}
