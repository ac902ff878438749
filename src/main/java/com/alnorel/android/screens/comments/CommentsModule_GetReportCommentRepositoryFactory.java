/*
 * Builds a ReportCommentRepository over PrivateApi. Each get takes the API from its provider,
 * checks it with CommentsModule.validateApi and wraps it in a new ReportCommentRepositoryImpl. No
 * instance is kept, so every call returns a fresh repository.
 */
package com.alnorel.android.screens.comments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.ReportCommentRepository;
import com.alnorel.android.repositories.ReportCommentRepositoryImpl;

import javax.inject.Provider;

public final class CommentsModule_GetReportCommentRepositoryFactory implements Factory<ReportCommentRepository> {
  private final CommentsModule module;
  private final Provider<PrivateApi> apiProvider;

  private CommentsModule_GetReportCommentRepositoryFactory(
      CommentsModule module,
      Provider<PrivateApi> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public final ReportCommentRepository get() {
    PrivateApi api = apiProvider.get();
    // A null API throws IllegalArgumentException here, before any repository is built.
    CommentsModule.validateApi(api);
    return Preconditions.checkNotNull(
        new ReportCommentRepositoryImpl(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportCommentRepository> create(
      CommentsModule module,
      Provider<PrivateApi> apiProvider) {
    return new CommentsModule_GetReportCommentRepositoryFactory(module, apiProvider);
  }
}
