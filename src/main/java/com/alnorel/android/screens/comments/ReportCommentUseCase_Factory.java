/*
 * Builds ReportCommentUseCase instances: get pulls a repository from its provider, constructs the
 * use case and then runs the members injector. DaggerCommentsComponent wraps this factory in
 * DoubleCheck, so get runs at most once per component through that path.
 */
package com.alnorel.android.screens.comments;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.alnorel.android.repositories.ReportCommentRepository;

import javax.inject.Provider;

public final class ReportCommentUseCase_Factory implements Factory<ReportCommentUseCase> {
  private final MembersInjector<ReportCommentUseCase> membersInjector;
  private final Provider<ReportCommentRepository> repositoryProvider;

  private ReportCommentUseCase_Factory(
      MembersInjector<ReportCommentUseCase> membersInjector,
      Provider<ReportCommentRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReportCommentUseCase get() {
    // The repository comes from the component's memoized provider, so instances share one
    // ReportCommentRepository.
    var instance = new ReportCommentUseCase(repositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static creator used by DaggerCommentsComponent. The null checks in the constructor are asserts
   * and apply only with assertions enabled.
   */
  public static Factory<ReportCommentUseCase> create(
      MembersInjector<ReportCommentUseCase> membersInjector,
      Provider<ReportCommentRepository> repositoryProvider) {
    return new ReportCommentUseCase_Factory(membersInjector, repositoryProvider);
  }
}
