/*
 * Builds a CommentsRepository over PrivateApi. Each get takes the API from its provider, checks it
 * with CommentsModule.validateApi and wraps it in a new CommentsRepositoryImpl. No instance is
 * kept, so every call returns a fresh repository.
 */
package com.alnorel.android.screens.comments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.CommentsRepository;
import com.alnorel.android.repositories.CommentsRepositoryImpl;

import javax.inject.Provider;

public final class CommentsModule_GetCommentsRepositoryFactory implements Factory<CommentsRepository> {
  private final CommentsModule module;
  private final Provider<PrivateApi> apiProvider;

  private CommentsModule_GetCommentsRepositoryFactory(
      CommentsModule module,
      Provider<PrivateApi> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public final CommentsRepository get() {
    PrivateApi api = apiProvider.get();
    // A null API throws IllegalArgumentException here, before any repository is built.
    CommentsModule.validateApi(api);
    return Preconditions.checkNotNull(
        new CommentsRepositoryImpl(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentsRepository> create(
      CommentsModule module,
      Provider<PrivateApi> apiProvider) {
    return new CommentsModule_GetCommentsRepositoryFactory(module, apiProvider);
  }
}
