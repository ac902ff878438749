/*
 * Builds the hashtag feed chain in three static steps. A PrivateApi becomes a
 * HashtagsRepositoryImpl. That repository plus a Feed to FeedModel mapper becomes a
 * GetFeedByHashtagUseCase. That use case, together with the post action use cases, the mappers,
 * the account manager, the error handler and analytics, becomes a FeedByHashtagPresenter. Each
 * step checks its arguments and throws IllegalArgumentException at the first null, so a missing
 * dependency fails at construction with a named parameter rather than later inside the presenter.
 * All three methods are static and marked @PerActivity, so they run without an instance of this
 * class.
 */
package com.alnorel.android.screens.feed;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.FeedModel;
import com.alnorel.android.model.LikeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.feed.Feed;
import com.alnorel.android.model.entity.feed.Like;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.HashtagsRepository;
import com.alnorel.android.repositories.HashtagsRepositoryImpl;
import com.alnorel.android.screens.CreateShareIntentUseCase;
import com.alnorel.android.screens.post.DeletePostUseCase;
import com.alnorel.android.screens.post.DislikePostUseCase;
import com.alnorel.android.screens.post.LikePostUseCase;
import com.alnorel.android.screens.post.ReportPostUseCase;

class FeedByHashtagModule extends BaseFeedModule {

    /**
     * Wraps the network API in the concrete repository. This is the only place in the document
     * that picks HashtagsRepositoryImpl for the hashtag screen, so a different repository means
     * changing this return.
     */
    @PerActivity
    static HashtagsRepository provideHashtagRepository(PrivateApi privateApi) {
        if (privateApi == null) {
            throw new IllegalArgumentException("privateApi shouldn't be null");
        }
        return new HashtagsRepositoryImpl(privateApi);
    }

    /**
     * Pairs the repository with the Feed to FeedModel mapper. The resulting use case feeds
     * List<FeedModel> values to the presenter's subscriber, which unpacks them into posts.
     */
    @PerActivity
    static GetFeedByHashtagUseCase provideGetFeedByHashtagUseCase(HashtagsRepository hashtagsRepository,
                                                                  Mapper<Feed, FeedModel> feedFeedModelMapper) {
        if (hashtagsRepository == null) {
            throw new IllegalArgumentException("hashtagsRepository shouldn't be null");
        }
        if (feedFeedModelMapper == null) {
            throw new IllegalArgumentException("feedFeedModelMapper shouldn't be null");
        }
        return new GetFeedByHashtagUseCase(hashtagsRepository, feedFeedModelMapper);
    }

    /**
     * Returns the hashtag presenter under the Presenter interface. The twelve arguments are
     * checked in parameter order, so when several are null the exception reports the earliest one.
     */
    @PerActivity
    static FeedByHashtagContract.Presenter provideFeedHomePresenter(GetFeedByHashtagUseCase getFeedByHashtagUseCase,
                                                                    LikePostUseCase likePostUseCase,
                                                                    DislikePostUseCase dislikePostUseCase,
                                                                    ReportPostUseCase reportPostUseCase,
                                                                    DeletePostUseCase deletePostUseCase,
                                                                    CreateShareIntentUseCase createShareIntentUseCase,
                                                                    PostViewedUseCase postViewedUseCase,
                                                                    Mapper<Like, LikeModel> likeModelMapper,
                                                                    Mapper<BasicUserProfile, UserModel> userModelMapper,
                                                                    AccountManager accountManager,
                                                                    FeedErrorHandler feedErrorHandler,
                                                                    AnalyticsManager analyticsManager) {
        if (getFeedByHashtagUseCase == null) {
            throw new IllegalArgumentException("getFeedUseCase shouldn't be null");
        }
        if (likePostUseCase == null) {
            throw new IllegalArgumentException("likePostUseCase shouldn't be null");
        }
        if (dislikePostUseCase == null) {
            throw new IllegalArgumentException("dislikePostUseCase shouldn't be null");
        }
        if (reportPostUseCase == null) {
            throw new IllegalArgumentException("reportPostUseCase shouldn't be null");
        }
        if (deletePostUseCase == null) {
            throw new IllegalArgumentException("deletePostUseCase shouldn't be null");
        }
        if (createShareIntentUseCase == null) {
            throw new IllegalArgumentException("createShareIntentUseCase shouldn't be null");
        }
        if (postViewedUseCase == null) {
            throw new IllegalArgumentException("postViewedUseCase shouldn't be null");
        }
        if (likeModelMapper == null) {
            throw new IllegalArgumentException("likeModelMapper shouldn't be null");
        }
        if (userModelMapper == null) {
            throw new IllegalArgumentException("userModelMapper shouldn't be null");
        }
        if (accountManager == null) {
            throw new IllegalArgumentException("accountManager shouldn't be null");
        }
        if (feedErrorHandler == null) {
            throw new IllegalArgumentException("feedErrorHandler shouldn't be null");
        }
        if (analyticsManager == null) {
            throw new IllegalArgumentException("analyticsManager shouldn't be null");
        }
        // The argument order must match the FeedByHashtagPresenter constructor. That constructor
        // keeps the feed use case and the error handler for itself and passes the error handler
        // and the other ten arguments on to its base class.
        return new FeedByHashtagPresenter(getFeedByHashtagUseCase,
                likePostUseCase,
                dislikePostUseCase,
                reportPostUseCase,
                deletePostUseCase,
                createShareIntentUseCase,
                postViewedUseCase,
                likeModelMapper,
                userModelMapper,
                accountManager,
                feedErrorHandler,
                analyticsManager);
    }

}
