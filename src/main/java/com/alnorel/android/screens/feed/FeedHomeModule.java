/*
 * Supplies the home feed's repository and presenter for dependency injection. Each static method
 * checks every argument in parameter order and throws IllegalArgumentException naming the first
 * null one, then constructs the concrete implementation. The repository wraps the private API. The
 * presenter receives the feed loader, the post action use cases, two model mappers, the account
 * manager, the error handler and analytics. The factory classes call these methods each time an
 * instance is requested, so any check added here runs on every such request.
 */
package com.alnorel.android.screens.feed;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.LikeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.feed.Like;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.FeedRepository;
import com.alnorel.android.repositories.FeedRepositoryImpl;
import com.alnorel.android.screens.CreateShareIntentUseCase;
import com.alnorel.android.screens.post.DeletePostUseCase;
import com.alnorel.android.screens.post.DislikePostUseCase;
import com.alnorel.android.screens.post.LikePostUseCase;
import com.alnorel.android.screens.post.ReportPostUseCase;

class FeedHomeModule extends BaseFeedModule {

    @PerActivity
    static FeedRepository provideFeedRepository(
            PrivateApi privateApi
    ) {
        if (privateApi == null) {
            throw new IllegalArgumentException("privateApi shouldn't be null");
        }
        return new FeedRepositoryImpl(privateApi);
    }

    /**
     * Validates the twelve dependencies in the order they are declared, so when several are null
     * only the first one's name appears in the exception message.
     */
    @PerActivity
    static FeedHomeContract.Presenter provideFeedHomePresenter(
            GetFeedUseCase getFeedUseCase,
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
            AnalyticsManager analyticsManager
    ) {
        if (getFeedUseCase == null) {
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
        // The arguments follow FeedHomePresenter's constructor order exactly. That constructor
        // checks the feed use case and error handler again and forwards the rest to its base
        // class, so any reordering here must match its signature.
        return new FeedHomePresenter(
                getFeedUseCase,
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
                analyticsManager
        );
    }

}
