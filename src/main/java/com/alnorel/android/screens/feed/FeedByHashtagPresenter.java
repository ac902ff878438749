/*
 * Loads and pages the posts for one hashtag and pushes them to the view, passing the post action
 * use cases, mappers, account manager and analytics on to the base feed presenter. loadHashtag
 * must be called first, because refreshPosts and loadNextPage pass the stored hashtag to the use
 * case and that field starts as null. Both load calls cancel the running load, set the query from
 * hashtag and offset, and start a fresh LoadFeedsSubscriber. The subscriber reads offset to tell a
 * first page from a later one, and on success moves offset to the id of the last item.
 */
package com.alnorel.android.screens.feed;

import android.text.TextUtils;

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

class FeedByHashtagPresenter extends BaseFeedPresenter<FeedByHashtagContract.View>
        implements FeedByHashtagContract.Presenter {

    private final GetFeedByHashtagUseCase getFeedUseCase;
    private final ErrorHandler feedErrorHandler;

    /**
     * Null until loadHashtag stores a non-empty value.
     */
    private String hashtag;
    /**
     * Paging cursor. 0 means the next result is a first page; any other value is the id of the
     * last feed item already shown.
     */
    private int offset = 0;

    FeedByHashtagPresenter(GetFeedByHashtagUseCase getFeedUseCase,
                           LikePostUseCase likePostUseCase,
                           DislikePostUseCase dislikePostUseCase,
                           ReportPostUseCase reportPostUseCase,
                           DeletePostUseCase deletePostUseCase,
                           CreateShareIntentUseCase createShareIntentUseCase,
                           PostViewedUseCase postViewedUseCase,
                           Mapper<Like, LikeModel> likeModelMapper,
                           Mapper<BasicUserProfile, UserModel> userModelMapper,
                           AccountManager accountManager,
                           FeedErrorHandler errorHandler,
                           AnalyticsManager analyticsManager) {
        super(likeModelMapper, userModelMapper, likePostUseCase, dislikePostUseCase, reportPostUseCase, deletePostUseCase, createShareIntentUseCase, postViewedUseCase, accountManager, errorHandler, analyticsManager);
        if (getFeedUseCase == null) {
            throw new IllegalArgumentException("getFeedUseCase can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("feedErrorHandler can't be null");
        }
        this.getFeedUseCase = getFeedUseCase;
        this.feedErrorHandler = errorHandler;
    }

    @Override
    public final void loadHashtag(String hashtag) {
        // TextUtils.isEmpty is true for both null and "", so either one throws and leaves the
        // previous hashtag in place.
        if (TextUtils.isEmpty(hashtag)) {
            throw new IllegalArgumentException("hashtag can't be empty or null");
        }
        this.hashtag = hashtag;
    }

    @Override
    public final void destroy() {
        // Stops the feed load through the use case first, then lets the base class release the
        // rest.
        getFeedUseCase.unsubscribe();
        super.destroy();
    }

    @Override
    protected final void onPostLiked(long postId) {
        analyticsManager
                .newPostEvent()
                .setActionRes(R.string.ga_actions_liked)
                .setLabelRes(R.string.ga_labels_type_feed)
                .putParam("id", postId)
                .send();
    }

    @Override
    public final void refreshPosts() {
        // Resetting offset before execute makes the subscriber treat the answer as a first page,
        // so the view's list is cleared instead of appended to.
        offset = 0;
        getFeedUseCase.unsubscribe();
        getFeedUseCase.setQuery(hashtag, offset);
        getFeedUseCase.execute(new LoadFeedsSubscriber());
    }

    @Override
    public final void loadNextPage() {
        // Reuses the current cursor. After a page ending with id 110, the query becomes (hashtag,
        // 110).
        getFeedUseCase.unsubscribe();
        getFeedUseCase.setQuery(hashtag, offset);
        getFeedUseCase.execute(new LoadFeedsSubscriber());
    }

    @Override
    protected final int getViewedMessageId() {
        return R.string.ga_category_explore;
    }


    private class LoadFeedsSubscriber extends Subscriber<List<FeedModel>> {

        @Override
        public void onCompleted() {
            //do nothing
        }

        @Override
        public void onError(Throwable e) {
            // The error is logged before the attached check, so failures are recorded even when no
            // view is shown.
            Logger.d(LogScopes.FEED, "FeedHomePresenter", "Fail to load feeds list: hashtag", e);
            if (!isViewAttached()) {
                return;
            }
            // The handler may replace the throwable, and the user sees the message of whatever it
            // returns.
            e = feedErrorHandler.handleError(e);
            FeedByHashtagContract.View view = getView();
            view.hideProgress();
            view.hidePaginationLoader();
            // At offset 0 nothing is on screen yet, so the whole-screen retriable message is used.
            // Past the first page the loaded list stays, and only an error with retry is shown.
            if (offset == 0) {
                view.showRetriableMessage(e.getMessage(), null);
            } else {
                view.showErrorWithRetry(e.getMessage());
            }
        }

        @Override
        public void onNext(List<FeedModel> feeds) {
            if (!isViewAttached()) {
                return;
            }
            // Only each FeedModel's post goes to the view; the feed ids stay here for paging.
            List<PostModel> posts = new ArrayList<>();
            for (FeedModel feed : feeds) {
                posts.add(feed.post);
            }

            FeedByHashtagContract.View view = getView();
            // A first page replaces the list. Only later pages are tracked as load-more in
            // analytics.
            if (offset == 0) {
                view.clearPosts();
            } else {
                analyticsManager.trackLoadMore(view.getContext().getString(R.string.ga_category_feed));
            }
            view.hideProgress();
            view.hidePaginationLoader();
            view.addPosts(posts);

            // The last item's id is the cursor for the next page
            if (!feeds.isEmpty()) {
                // Example: a page with ids 120, 115, 110 sets offset to 110. An empty page leaves
                // offset unchanged, so the next loadNextPage sends the same query again.
                offset = feeds.get(feeds.size() - 1).id;
            }
        }
    }
}
