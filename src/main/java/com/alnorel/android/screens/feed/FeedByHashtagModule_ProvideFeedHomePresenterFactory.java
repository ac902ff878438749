/*
 * Adapts the presenter provider method to Dagger's Factory interface. create stores one Provider
 * for each presenter dependency. Each get call pulls a current value from all twelve providers,
 * hands them to FeedByHashtagModule.provideFeedHomePresenter and returns the result. The factory
 * caches nothing, so every get builds a new presenter and asks every provider again. Null inputs
 * are rejected with IllegalArgumentException inside the provider method, before the non-null check
 * on its result is reached.
 */
package com.alnorel.android.screens.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.model.LikeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.feed.Like;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.screens.CreateShareIntentUseCase;
import com.alnorel.android.screens.post.DeletePostUseCase;
import com.alnorel.android.screens.post.DislikePostUseCase;
import com.alnorel.android.screens.post.LikePostUseCase;
import com.alnorel.android.screens.post.ReportPostUseCase;

import javax.inject.Provider;

public final class FeedByHashtagModule_ProvideFeedHomePresenterFactory implements Factory<FeedByHashtagContract.Presenter> {
  private final FeedByHashtagModule module;
  /**
   * Providers are held rather than values, so each dependency is resolved on every get call, not
   * once when the factory is created.
   */
  private final Provider<GetFeedByHashtagUseCase> getFeedByHashtagUseCaseProvider;
  private final Provider<LikePostUseCase> likePostUseCaseProvider;
  private final Provider<DislikePostUseCase> dislikePostUseCaseProvider;
  private final Provider<ReportPostUseCase> reportPostUseCaseProvider;
  private final Provider<DeletePostUseCase> deletePostUseCaseProvider;
  private final Provider<CreateShareIntentUseCase> createShareIntentUseCaseProvider;
  private final Provider<PostViewedUseCase> postViewedUseCaseProvider;
  private final Provider<Mapper<Like, LikeModel>> likeMapperProvider;
  private final Provider<Mapper<BasicUserProfile, UserModel>> userMapperProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<FeedErrorHandler> feedErrorHandlerProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Private so that instances come only from create. The assert lines check for null providers
   * only when the JVM runs with assertions enabled. Otherwise a null provider is stored as given
   * and shows up as a NullPointerException on the first get.
   */
  private FeedByHashtagModule_ProvideFeedHomePresenterFactory(
      FeedByHashtagModule module,
      Provider<GetFeedByHashtagUseCase> getFeedByHashtagUseCaseProvider,
      Provider<LikePostUseCase> likePostUseCaseProvider,
      Provider<DislikePostUseCase> dislikePostUseCaseProvider,
      Provider<ReportPostUseCase> reportPostUseCaseProvider,
      Provider<DeletePostUseCase> deletePostUseCaseProvider,
      Provider<CreateShareIntentUseCase> createShareIntentUseCaseProvider,
      Provider<PostViewedUseCase> postViewedUseCaseProvider,
      Provider<Mapper<Like, LikeModel>> likeMapperProvider,
      Provider<Mapper<BasicUserProfile, UserModel>> userMapperProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<FeedErrorHandler> feedErrorHandlerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    assert module != null;
    this.module = module;
    assert getFeedByHashtagUseCaseProvider != null;
    this.getFeedByHashtagUseCaseProvider = getFeedByHashtagUseCaseProvider;
    assert likePostUseCaseProvider != null;
    this.likePostUseCaseProvider = likePostUseCaseProvider;
    assert dislikePostUseCaseProvider != null;
    this.dislikePostUseCaseProvider = dislikePostUseCaseProvider;
    assert reportPostUseCaseProvider != null;
    this.reportPostUseCaseProvider = reportPostUseCaseProvider;
    assert deletePostUseCaseProvider != null;
    this.deletePostUseCaseProvider = deletePostUseCaseProvider;
    assert createShareIntentUseCaseProvider != null;
    this.createShareIntentUseCaseProvider = createShareIntentUseCaseProvider;
    assert postViewedUseCaseProvider != null;
    this.postViewedUseCaseProvider = postViewedUseCaseProvider;
    assert likeMapperProvider != null;
    this.likeMapperProvider = likeMapperProvider;
    assert userMapperProvider != null;
    this.userMapperProvider = userMapperProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert feedErrorHandlerProvider != null;
    this.feedErrorHandlerProvider = feedErrorHandlerProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * The provider get calls run left to right in argument order. If one of them throws, the
   * providers after it are not asked and no presenter is built.
   */
  @Override
  public final FeedByHashtagContract.Presenter get() {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
    // provider method ever yields null.
    return Preconditions.checkNotNull(
        FeedByHashtagModule.provideFeedHomePresenter(
            getFeedByHashtagUseCaseProvider.get(), likePostUseCaseProvider.get(), dislikePostUseCaseProvider.get(), reportPostUseCaseProvider.get(), deletePostUseCaseProvider.get(), createShareIntentUseCaseProvider.get(), postViewedUseCaseProvider.get(), likeMapperProvider.get(), userMapperProvider.get(), accountManagerProvider.get(), feedErrorHandlerProvider.get(), analyticsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only forwards its arguments to the private constructor, so no
   * dependency is resolved until get is called.
   */
  public static Factory<FeedByHashtagContract.Presenter> create(
      FeedByHashtagModule module,
      Provider<GetFeedByHashtagUseCase> getFeedByHashtagUseCaseProvider,
      Provider<LikePostUseCase> likePostUseCaseProvider,
      Provider<DislikePostUseCase> dislikePostUseCaseProvider,
      Provider<ReportPostUseCase> reportPostUseCaseProvider,
      Provider<DeletePostUseCase> deletePostUseCaseProvider,
      Provider<CreateShareIntentUseCase> createShareIntentUseCaseProvider,
      Provider<PostViewedUseCase> postViewedUseCaseProvider,
      Provider<Mapper<Like, LikeModel>> likeMapperProvider,
      Provider<Mapper<BasicUserProfile, UserModel>> userMapperProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<FeedErrorHandler> feedErrorHandlerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FeedByHashtagModule_ProvideFeedHomePresenterFactory(
        module, getFeedByHashtagUseCaseProvider, likePostUseCaseProvider, dislikePostUseCaseProvider, reportPostUseCaseProvider, deletePostUseCaseProvider, createShareIntentUseCaseProvider, postViewedUseCaseProvider, likeMapperProvider, userMapperProvider, accountManagerProvider, feedErrorHandlerProvider, analyticsManagerProvider);
  }
}
