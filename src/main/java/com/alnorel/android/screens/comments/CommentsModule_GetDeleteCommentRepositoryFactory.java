/*
 * Builds a DeleteCommentRepository over PrivateApi. Each get takes the API from its provider,
 * checks it with CommentsModule.validateApi and wraps it in a new DeleteCommentRepositoryImpl. No
 * instance is kept, so every call returns a fresh repository.
 */
package com.alnorel.android.screens.comments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.DeleteCommentRepository;
import com.alnorel.android.repositories.DeleteCommentRepositoryImpl;

import javax.inject.Provider;

public final class CommentsModule_GetDeleteCommentRepositoryFactory implements Factory<DeleteCommentRepository> {
  private final CommentsModule module;
  private final Provider<PrivateApi> apiProvider;

  private CommentsModule_GetDeleteCommentRepositoryFactory(
      CommentsModule module,
      Provider<PrivateApi> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public final DeleteCommentRepository get() {
    PrivateApi api = apiProvider.get();
    // A null API throws IllegalArgumentException here, before any repository is built.
    CommentsModule.validateApi(api);
    return Preconditions.checkNotNull(
        new DeleteCommentRepositoryImpl(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeleteCommentRepository> create(
      CommentsModule module,
      Provider<PrivateApi> apiProvider) {
    return new CommentsModule_GetDeleteCommentRepositoryFactory(module, apiProvider);
  }
}
