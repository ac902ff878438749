/*
 * Dagger factory for CreateCommentUseCase. Each get() passes fresh values from the repository and
 * mapper providers to the constructor, which rejects nulls, and then runs the members injector on
 * the result. The null checks on the providers in the factory's own constructor are disabled by a
 * flag fixed to true.
 */
package com.alnorel.android.screens.comments;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.alnorel.android.model.CommentModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.feed.Comment;
import com.alnorel.android.repositories.CreateCommentRepository;

public final class CreateCommentUseCase_Factory implements Factory<CreateCommentUseCase> {
  /**
   * Fixed to true in the static block, so the constructor's assertion checks never throw.
   */
  private static final boolean $assertionsOff;

  private final MembersInjector<CreateCommentUseCase> membersInjector;

  private final Provider<CreateCommentRepository> repositoryProvider;

  private final Provider<Mapper<Comment, CommentModel>> mapperProvider;

  static {
    $assertionsOff = true;
  }

  private CreateCommentUseCase_Factory(
      MembersInjector<CreateCommentUseCase> membersInjector,
      Provider<CreateCommentRepository> repositoryProvider,
      Provider<Mapper<Comment, CommentModel>> mapperProvider) {
    // Skipped while the flag is true; a null argument is stored and only surfaces when get() uses
    // it.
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
  public CreateCommentUseCase get() {
    // A new use case per call keeps each one's request fields separate.
    var instance = new CreateCommentUseCase(repositoryProvider.get(), mapperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Public entry point that wraps the providers; the private constructor allows no other route.
   */
  public static Factory<CreateCommentUseCase> create(
      MembersInjector<CreateCommentUseCase> membersInjector,
      Provider<CreateCommentRepository> repositoryProvider,
      Provider<Mapper<Comment, CommentModel>> mapperProvider) {
    return new CreateCommentUseCase_Factory(membersInjector, repositoryProvider, mapperProvider);
  }
}
