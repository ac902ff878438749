/*
 * Drives the home feed screen. refreshPosts and loadNextPage give the shared GetFeedUseCase a page
 * cursor and run it, and the inner subscriber turns each loaded page into posts on the attached
 * view. Paging depends on one field, lastId. While it is zero, a result is treated as a first page
 * that replaces the list; any other value appends the page and records a load-more analytics
 * event. Post actions and view tracking come from BaseFeedPresenter; this class supplies the
 * analytics category and the like event.
 */
package com.alnorel.android.screens.feed;

import com.alnorel.android.R;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.FeedModel;
import com.alnorel.android.model.LikeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.feed.Like;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.screens.CreateShareIntentUseCase;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.post.DeletePostUseCase;
import com.alnorel.android.screens.post.DislikePostUseCase;
import com.alnorel.android.screens.post.LikePostUseCase;
import com.alnorel.android.screens.post.ReportPostUseCase;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * "Home" feed presenter
 */
class FeedHomePresenter extends BaseFeedPresenter<FeedHomeContract.View>
        implements FeedHomeContract.Presenter {

    private final GetFeedUseCase getFeedUseCase;
    /**
     * Kept here so the subscriber can turn load failures into messages for the user; the same
     * instance is also given to the base class.
     */
    private final ErrorHandler feedErrorHandler;

    /**
     * Cursor sent as beforeId on the next request. It starts at 0, refreshPosts resets it to 0,
     * and only onNext advances it.
     */
    private int lastId = 0;

    FeedHomePresenter(GetFeedUseCase getFeedUseCase,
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
        super(likeModelMapper,
                userModelMapper,
                likePostUseCase,
                dislikePostUseCase,
                reportPostUseCase,
                deletePostUseCase,
                createShareIntentUseCase,
                postViewedUseCase,
                accountManager,
                feedErrorHandler,
                analyticsManager
        );

        if (getFeedUseCase == null) {
            throw new IllegalArgumentException("GetFeedUseCase can't be null");
        }
        if (feedErrorHandler == null) {
            throw new IllegalArgumentException("FeedErrorHandler can't be null");
        }
        this.getFeedUseCase = getFeedUseCase;
        this.feedErrorHandler = feedErrorHandler;
    }

    /**
     * Stops the running feed request first, then lets the base class release the rest.
     */
    @Override
    public void destroy() {
        getFeedUseCase.unsubscribe();
        super.destroy();
    }

    @Override
    protected int getViewedMessageId() {
        return R.string.ga_category_feed;
    }

    /**
     * Rejects ids below 1, then sends a post event with the liked action, the feed-type label and
     * the id as a parameter.
     */
    @Override
    protected void onPostLiked(final long postId) {
        if (postId < 1) {
            throw new IllegalArgumentException("postId should be positive: " + postId);
        }
        analyticsManager.newPostEvent().setActionRes(R.string.ga_actions_liked).setLabelRes(R.string.ga_labels_type_feed)
                .putParam("id", Long.valueOf(postId)).send();
    }

    /**
     * Starting again from 0 makes onNext treat the response as a first page and clear the posts
     * already shown.
     */
    @Override
    public void refreshPosts() {
        lastId = 0;
        getFeedUseCase.requestPage(lastId);
        getFeedUseCase.execute(new LoadFeedsSubscriber());
    }

    /**
     * Cancels any running load, then asks for items before lastId. For example, after a page whose
     * last item had id 103, the request uses beforeId 103.
     */
    @Override
    public void loadNextPage() {
        getFeedUseCase.unsubscribe();
        getFeedUseCase.requestPage(lastId);
        getFeedUseCase.execute(new LoadFeedsSubscriber());
    }

    private class LoadFeedsSubscriber extends Subscriber<List<FeedModel>> {
        @Override
        public void onNext(List<FeedModel> feedModels) {
            if (isViewAttached()) {
                final List<PostModel> posts = new ArrayList<>();
                for (FeedModel feedModel : feedModels) {
                    posts.add(feedModel.post);
                }

                final FeedHomeContract.View view = getView();
                // lastId still holds the cursor that was used for this request, so a value of 0
                // identifies a first page.
                if (lastId == 0) {
                    view.clearPosts();
                } else {
                    analyticsManager.trackLoadMore(view.getContext().getString(R.string.ga_category_feed));
                }
                view.hideProgress();
                view.hidePaginationLoader();
                view.addPosts(posts);
                // An empty page leaves lastId unchanged, so the next loadNextPage repeats the same
                // request. If the empty page was a first page, lastId stays 0 and the next result
                // clears the list again.
                if (!feedModels.isEmpty()) {
                    lastId = feedModels.get(feedModels.size() - 1).id;
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Logged before the attachment check, so failures are recorded even when no view is
            // attached.
            Logger.d(LogScopes.FEED, "FeedHomePresenter", "Fail to load feeds list: home", e);

            if (isViewAttached()) {
                final Throwable handledError = feedErrorHandler.handleError(e);

                final FeedHomeContract.View view = getView();
                view.hideProgress();
                view.hidePaginationLoader();
                // A failed first page shows a retriable message with a null second argument. A
                // failed later page leaves the loaded posts in place and shows an error with retry
                // instead.
                if (lastId == 0) {
                    view.showRetriableMessage(handledError.getMessage(), null);
                } else {
                    view.showErrorWithRetry(handledError.getMessage());
                }
            }
        }

        @Override
        public void onCompleted() {
        }
    }

}
