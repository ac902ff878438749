/*
 * Dagger factory for GetFeedByHashtagUseCase. It keeps one provider for the hashtag repository and
 * one for the Feed to FeedModel mapper. Each get resolves both and calls the static module method.
 * No instance is cached here, so each get yields a new use case.
 */
package com.alnorel.android.screens.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.FeedModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.feed.Feed;
import com.alnorel.android.repositories.HashtagsRepository;

import javax.inject.Provider;

public final class FeedByHashtagModule_ProvideGetFeedByHashtagUseCaseFactory implements Factory<GetFeedByHashtagUseCase> {
  private final FeedByHashtagModule module;
  private final Provider<HashtagsRepository> hashtagsRepositoryProvider;
  private final Provider<Mapper<Feed, FeedModel>> feedMapperProvider;

  private FeedByHashtagModule_ProvideGetFeedByHashtagUseCaseFactory(
      FeedByHashtagModule module,
      Provider<HashtagsRepository> hashtagsRepositoryProvider,
      Provider<Mapper<Feed, FeedModel>> feedMapperProvider) {
    assert module != null;
    this.module = module;
    assert hashtagsRepositoryProvider != null;
    this.hashtagsRepositoryProvider = hashtagsRepositoryProvider;
    assert feedMapperProvider != null;
    this.feedMapperProvider = feedMapperProvider;
  }

  @Override
  public final GetFeedByHashtagUseCase get() {
    // Null arguments are rejected inside the module method with IllegalArgumentException. This
    // checkNotNull guard covers only a null return.
    return Preconditions.checkNotNull(
        FeedByHashtagModule.provideGetFeedByHashtagUseCase(
            hashtagsRepositoryProvider.get(), feedMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards to the private constructor. Nothing is resolved until get is called.
   */
  public static Factory<GetFeedByHashtagUseCase> create(
      FeedByHashtagModule module,
      Provider<HashtagsRepository> hashtagsRepositoryProvider,
      Provider<Mapper<Feed, FeedModel>> feedMapperProvider) {
    return new FeedByHashtagModule_ProvideGetFeedByHashtagUseCaseFactory(
        module, hashtagsRepositoryProvider, feedMapperProvider);
  }
}
