/*
 * Supplies the comments screen's ErrorHandler. Each get fetches a CommentsErrorHandler from its
 * provider and returns it through CommentsModule.provideErrorHandler, typed as ErrorHandler.
 * Nothing is cached in this class, so whether the same handler comes back depends on the provider.
 */
package com.alnorel.android.screens.comments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.ErrorHandler;

import javax.inject.Provider;

public final class CommentsModule_GetCommentsErrorHandlerFactory implements Factory<ErrorHandler> {
  private final CommentsModule module;
  private final Provider<CommentsErrorHandler> commentsErrorHandlerProvider;

  private CommentsModule_GetCommentsErrorHandlerFactory(
      CommentsModule module,
      Provider<CommentsErrorHandler> commentsErrorHandlerProvider) {
    assert module != null;
    this.module = module;
    assert commentsErrorHandlerProvider != null;
    this.commentsErrorHandlerProvider = commentsErrorHandlerProvider;
  }

  @Override
  public final ErrorHandler get() {
    // If the provider yields null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        CommentsModule.provideErrorHandler(commentsErrorHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ErrorHandler> create(
      CommentsModule module,
      Provider<CommentsErrorHandler> commentsErrorHandlerProvider) {
    return new CommentsModule_GetCommentsErrorHandlerFactory(module, commentsErrorHandlerProvider);
  }
}
