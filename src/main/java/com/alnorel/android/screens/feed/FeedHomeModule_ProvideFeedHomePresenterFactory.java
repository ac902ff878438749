/*
 * Adapts the module's presenter method to Dagger's Factory interface. create stores one
 * javax.inject Provider per dependency. Each get call pulls a value from every provider, passes
 * them to FeedHomeModule.provideFeedHomePresenter and rejects a null result. The constructor is
 * private, so create is the only way to obtain an instance.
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

public final class FeedHomeModule_ProvideFeedHomePresenterFactory implements Factory<FeedHomeContract.Presenter> {
  private final FeedHomeModule module;

  /**
   * Each Provider is asked for its value only inside get, so dependencies are resolved when a
   * presenter is requested, not when this factory is built.
   */
  private final Provider<GetFeedUseCase> getFeedUseCaseProvider;

  private final Provider<LikePostUseCase> likePostUseCaseProvider;

  private final Provider<DislikePostUseCase> dislikePostUseCaseProvider;

  private final Provider<ReportPostUseCase> reportPostUseCaseProvider;

  private final Provider<DeletePostUseCase> deletePostUseCaseProvider;

  private final Provider<CreateShareIntentUseCase> createShareIntentUseCaseProvider;

  private final Provider<PostViewedUseCase> postViewedUseCaseProvider;

  /**
   * The generic types of these mapper providers must match the module method's parameters exactly,
   * or the call in get will not compile.
   */
  private final Provider<Mapper<Like, LikeModel>> likeMapperProvider;

  private final Provider<Mapper<BasicUserProfile, UserModel>> userMapperProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<FeedErrorHandler> feedErrorHandlerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Java assert statements run only when assertions are enabled on the JVM. With them off, a null
   * provider is accepted here and fails with a NullPointerException the first time get calls it.
   */
  private FeedHomeModule_ProvideFeedHomePresenterFactory(
      FeedHomeModule module,
      Provider<GetFeedUseCase> getFeedUseCaseProvider,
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
    assert getFeedUseCaseProvider != null;
    this.getFeedUseCaseProvider = getFeedUseCaseProvider;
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
   * Builds a new presenter on every call; this class keeps no instance between calls. The twelve
   * providers are read in the module method's parameter order, and that method throws
   * IllegalArgumentException if any provider yields null.
   */
  @Override
  public FeedHomeContract.Presenter get() {
    // Dagger's Preconditions.checkNotNull throws NullPointerException with this message if the
    // module method returns null, and otherwise returns the presenter unchanged.
    return Preconditions.checkNotNull(
        FeedHomeModule.provideFeedHomePresenter(
            getFeedUseCaseProvider.get(),
            likePostUseCaseProvider.get(),
            dislikePostUseCaseProvider.get(),
            reportPostUseCaseProvider.get(),
            deletePostUseCaseProvider.get(),
            createShareIntentUseCaseProvider.get(),
            postViewedUseCaseProvider.get(),
            likeMapperProvider.get(),
            userMapperProvider.get(),
            accountManagerProvider.get(),
            feedErrorHandlerProvider.get(),
            analyticsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point in place of the private constructor. It only stores the providers and
   * resolves none of them, so no dependency is built until get is called.
   */
  public static Factory<FeedHomeContract.Presenter> create(
      FeedHomeModule module,
      Provider<GetFeedUseCase> getFeedUseCaseProvider,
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
    return new FeedHomeModule_ProvideFeedHomePresenterFactory(
        module,
        getFeedUseCaseProvider,
        likePostUseCaseProvider,
        dislikePostUseCaseProvider,
        reportPostUseCaseProvider,
        deletePostUseCaseProvider,
        createShareIntentUseCaseProvider,
        postViewedUseCaseProvider,
        likeMapperProvider,
        userMapperProvider,
        accountManagerProvider,
        feedErrorHandlerProvider,
        analyticsManagerProvider);
  }
}
