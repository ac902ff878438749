/*
 * Builds DeleteCommentUseCase instances: get pulls a repository from its provider, constructs the
 * use case, then runs the members injector over it. DaggerCommentsComponent wraps this factory in
 * DoubleCheck, so get runs at most once per component through that path.
 */
package com.alnorel.android.screens.comments;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.alnorel.android.repositories.DeleteCommentRepository;

import javax.inject.Provider;

public final class DeleteCommentUseCase_Factory implements Factory<DeleteCommentUseCase> {
  private final MembersInjector<DeleteCommentUseCase> membersInjector;
  private final Provider<DeleteCommentRepository> repositoryProvider;

  private DeleteCommentUseCase_Factory(
      MembersInjector<DeleteCommentUseCase> membersInjector,
      Provider<DeleteCommentRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteCommentUseCase get() {
    // The repository is fetched on each get. Because the component's repository provider is
    // memoized, every instance shares one repository.
    var instance = new DeleteCommentUseCase(repositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static creator used by DaggerCommentsComponent. The constructor's null checks are asserts, so
   * they apply only with assertions enabled.
   */
  public static Factory<DeleteCommentUseCase> create(
      MembersInjector<DeleteCommentUseCase> membersInjector,
      Provider<DeleteCommentRepository> repositoryProvider) {
    return new DeleteCommentUseCase_Factory(membersInjector, repositoryProvider);
  }
}
