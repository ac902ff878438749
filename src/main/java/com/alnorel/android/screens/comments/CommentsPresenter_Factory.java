/*
 * Dagger factory that builds CommentsPresenter. Each get() pulls one value from every provider,
 * passes them to the constructor in its parameter order, and then runs the members injector on the
 * new instance. The constructor is private, so create is the only way to obtain a factory. Because
 * $assertionsOff is set to true in the static block, the constructor's null checks never throw; a
 * null provider surfaces only when get() calls it.
 */
package com.alnorel.android.screens.comments;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.autocomplete.SearchHashtagUseCase;
import com.alnorel.android.screens.autocomplete.SearchUserByUsernameUseCase;

public final class CommentsPresenter_Factory implements Factory<CommentsPresenter> {
  /**
   * Gates the constructor's null checks; it is fixed to true, which turns those checks off.
   */
  private static final boolean $assertionsOff;

  private final MembersInjector<CommentsPresenter> membersInjector;

  private final Provider<CommentsUseCase> commentsUseCaseProvider;

  private final Provider<CreateCommentUseCase> createCommentUseCaseProvider;

  private final Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider;

  private final Provider<ReportCommentUseCase> reportCommentUseCaseProvider;

  private final Provider<SearchUserByUsernameUseCase> searchUserUseCaseProvider;

  private final Provider<SearchHashtagUseCase> searchHashtagUseCaseProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  static {
    // Set once at class load and never changed.
    $assertionsOff = true;
  }

  private CommentsPresenter_Factory(
      MembersInjector<CommentsPresenter> membersInjector,
      Provider<CommentsUseCase> commentsUseCaseProvider,
      Provider<CreateCommentUseCase> createCommentUseCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider,
      Provider<ReportCommentUseCase> reportCommentUseCaseProvider,
      Provider<SearchUserByUsernameUseCase> searchUserUseCaseProvider,
      Provider<SearchHashtagUseCase> searchHashtagUseCaseProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    // While $assertionsOff is true, this condition is false whatever the argument is, so the
    // assignment below always runs.
    if (!$assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!$assertionsOff && commentsUseCaseProvider == null) {
      throw new AssertionError();
    }
    this.commentsUseCaseProvider = commentsUseCaseProvider;
    if (!$assertionsOff && createCommentUseCaseProvider == null) {
      throw new AssertionError();
    }
    this.createCommentUseCaseProvider = createCommentUseCaseProvider;
    if (!$assertionsOff && deleteCommentUseCaseProvider == null) {
      throw new AssertionError();
    }
    this.deleteCommentUseCaseProvider = deleteCommentUseCaseProvider;
    if (!$assertionsOff && reportCommentUseCaseProvider == null) {
      throw new AssertionError();
    }
    this.reportCommentUseCaseProvider = reportCommentUseCaseProvider;
    if (!$assertionsOff && searchUserUseCaseProvider == null) {
      throw new AssertionError();
    }
    this.searchUserUseCaseProvider = searchUserUseCaseProvider;
    if (!$assertionsOff && searchHashtagUseCaseProvider == null) {
      throw new AssertionError();
    }
    this.searchHashtagUseCaseProvider = searchHashtagUseCaseProvider;
    if (!$assertionsOff && errorHandlerProvider == null) {
      throw new AssertionError();
    }
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public CommentsPresenter get() {
    // Providers are queried on every call, so the presenter receives whatever instances each
    // provider hands out at that moment. The constructor's own IllegalArgumentException checks
    // still reject null values.
    var instance = new CommentsPresenter(commentsUseCaseProvider.get(), createCommentUseCaseProvider.get(), deleteCommentUseCaseProvider.get(), reportCommentUseCaseProvider.get(), searchUserUseCaseProvider.get(), searchHashtagUseCaseProvider.get(), errorHandlerProvider.get());
    // Field and method injection runs after construction, so the constructor cannot rely on
    // injected members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Public entry point that wraps the given providers in a new factory; it does no work until
   * get() is called.
   */
  public static Factory<CommentsPresenter> create(
      MembersInjector<CommentsPresenter> membersInjector,
      Provider<CommentsUseCase> commentsUseCaseProvider,
      Provider<CreateCommentUseCase> createCommentUseCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider,
      Provider<ReportCommentUseCase> reportCommentUseCaseProvider,
      Provider<SearchUserByUsernameUseCase> searchUserUseCaseProvider,
      Provider<SearchHashtagUseCase> searchHashtagUseCaseProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new CommentsPresenter_Factory(
        membersInjector,
        commentsUseCaseProvider,
        createCommentUseCaseProvider,
        deleteCommentUseCaseProvider,
        reportCommentUseCaseProvider,
        searchUserUseCaseProvider,
        searchHashtagUseCaseProvider,
        errorHandlerProvider);
  }
}
