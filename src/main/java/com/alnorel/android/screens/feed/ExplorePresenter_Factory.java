/*
 * Builds ExplorePresenter instances on request for dependency injection. create stores one
 * Provider for each constructor argument, plus a MembersInjector. Each get call asks every
 * provider for a value, passes the values in constructor order to ExplorePresenter, and then lets
 * the MembersInjector fill any injected fields before the presenter is returned. Whether a
 * provider hands back a shared or a new object depends on whoever supplied it, not on this class.
 */
package com.alnorel.android.screens.feed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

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

public final class ExplorePresenter_Factory implements Factory<ExplorePresenter> {
  /**
   * Used in get only after the constructor has returned, so field injection always works on a
   * fully built presenter.
   */
  private final MembersInjector<ExplorePresenter> membersInjector;
  
  /**
   * Each provider below supplies exactly one ExplorePresenter constructor argument and is queried
   * once for each get call.
   */
  private final Provider<ExploreUseCase> exploreUseCaseProvider;

  private final Provider<LikePostUseCase> likePostUseCaseProvider;

  private final Provider<DislikePostUseCase> dislikePostUseCaseProvider;

  private final Provider<ReportPostUseCase> reportPostUseCaseProvider;

  private final Provider<DeletePostUseCase> deletePostUseCaseProvider;

  private final Provider<CreateShareIntentUseCase> createShareIntentUseCaseProvider;

  private final Provider<PostViewedUseCase> postViewedUseCaseProvider;

  private final Provider<Mapper<Like, LikeModel>> likeMapperProvider;

  private final Provider<Mapper<BasicUserProfile, UserModel>> userMapperProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Its value becomes the presenter's own error handler and is also passed on to the presenter's
   * base class.
   */
  private final Provider<FeedErrorHandler> feedErrorHandlerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Private, so instances are made only through create.
   */
  private ExplorePresenter_Factory(
      MembersInjector<ExplorePresenter> membersInjector,
      Provider<ExploreUseCase> exploreUseCaseProvider,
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
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored as it is and fails with a NullPointerException on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert exploreUseCaseProvider != null;
    this.exploreUseCaseProvider = exploreUseCaseProvider;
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

  @Override
  public ExplorePresenter get() {
    // Every get builds a new presenter and asks each provider again; the presenter constructor
    // throws IllegalArgumentException if the use case or error handler provider returns null.
    var instance = new ExplorePresenter(exploreUseCaseProvider.get(), likePostUseCaseProvider.get(), dislikePostUseCaseProvider.get(), reportPostUseCaseProvider.get(), deletePostUseCaseProvider.get(), createShareIntentUseCaseProvider.get(), postViewedUseCaseProvider.get(), likeMapperProvider.get(), userMapperProvider.get(), accountManagerProvider.get(), feedErrorHandlerProvider.get(), analyticsManagerProvider.get());
    // Field injection runs after construction, so the presenter's constructor can't depend on any
    // injected field.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that forwards its arguments unchanged and in the same order to the private
   * constructor.
   */
  public static Factory<ExplorePresenter> create(
      MembersInjector<ExplorePresenter> membersInjector,
      Provider<ExploreUseCase> exploreUseCaseProvider,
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
    return new ExplorePresenter_Factory(
        membersInjector, 
        exploreUseCaseProvider, 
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
