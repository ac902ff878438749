/*
 * Drives the explore feed screen by paging through posts with a cursor. loadNextPage copies the
 * current beforeId into ExploreUseCase and runs it with an ExploreSubscriber. That subscriber
 * turns each FeedModel into its post, hands the posts to the attached view, and moves beforeId to
 * the id of the last item received. A beforeId of 0 marks the first page: its results replace the
 * list and its errors use showRetriableMessage, while later pages append, send a load-more
 * analytics event and report errors through showErrorWithRetry. The post-action use cases, mappers
 * and managers go straight to BaseFeedPresenter.
 */
package com.alnorel.android.screens.feed;

import com.alnorel.android.R;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.di.PerActivity;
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

@PerActivity
class ExplorePresenter extends BaseFeedPresenter<ExploreContract.View> implements ExploreContract.Presenter {

    /**
     * Paging cursor: 0 means the next load is the first page; after each non-empty page it holds
     * the id of the last FeedModel received, and loadNextPage passes it to the use case.
     */
    private int beforeId = 0;
    private ExploreUseCase useCase;
    private ErrorHandler errorHandler;

    ExplorePresenter(ExploreUseCase useCase,
                     LikePostUseCase likePostUseCase,
                     DislikePostUseCase dislikePostUseCase,
                     ReportPostUseCase reportPostUseCase,
                     DeletePostUseCase deletePostUseCase,
                     CreateShareIntentUseCase createShareIntentUseCase,
                     PostViewedUseCase postViewedUseCase,
                     Mapper<Like, LikeModel> likeMapper,
                     Mapper<BasicUserProfile, UserModel> userMapper,
                     AccountManager accountManager,
                     FeedErrorHandler errorHandler,
                     AnalyticsManager analyticsManager) {
        super(likeMapper, userMapper, likePostUseCase, dislikePostUseCase, reportPostUseCase,
                deletePostUseCase, createShareIntentUseCase, postViewedUseCase, accountManager,
                errorHandler, analyticsManager);
        // Only the two dependencies this class keeps are checked here; the others reach the base
        // class without a check in this constructor.
        if (useCase == null) {
            throw new IllegalArgumentException("ExploreUseCase can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("FeedErrorHandler can't be null");
        }
        this.useCase = useCase;
        this.errorHandler = errorHandler;
        this.beforeId = 0;
    }

    @Override
    public final void refreshPosts() {
        // Only rewinds the cursor; the next loadNextPage call then fetches the first page, and
        // that page's results clear the current list.
        beforeId = 0;
    }

    @Override
    public final void loadNextPage() {
        // Drops the previous subscription before starting a new one, so that only the latest
        // request's results are meant to reach ExploreSubscriber.
        this.useCase.unsubscribe();
        if (beforeId < 0) {
            throw new IllegalArgumentException("Before id can't be less than 0");
        }
        // The cursor is written into the use case just before execute, because ExploreUseCase
        // resets its own copy to -1 after every request ends and rejects negative values when it
        // builds the next one.
        this.useCase.beforeId = beforeId;
        this.useCase.execute(new ExploreSubscriber());
    }

    @Override
    public final void destroy() {
        // Null-guarded so destroy can run more than once; after it runs, loadNextPage can no
        // longer work because useCase is gone.
        if (useCase != null) {
            useCase.unsubscribe();
            useCase = null;
        }
        errorHandler = null;
        super.destroy();
    }

    @Override
    protected final void onPostLiked(long postId) {
        // Tags the like event with the explore type and the post id.
        analyticsManager.newPostEvent()
                .setActionRes(R.string.ga_actions_liked)
                .setLabelRes(R.string.ga_labels_type_explore)
                .putParam("id", postId)
                .send();
    }

    @Override
    protected final int getViewedMessageId() {
        // The same string resource also names the load-more analytics category in onNext.
        return R.string.ga_category_explore;
    }

    /**
     * Reads and writes the outer presenter's beforeId, so the cursor only moves when a page
     * actually arrives; an error leaves it where it was.
     */
    private class ExploreSubscriber extends Subscriber<List<FeedModel>> {

        @Override
        public void onCompleted() {
            // do nothing
        }

        @Override
        public void onError(Throwable e) {
            Logger.d(LogScopes.FEED, "ExplorePresenter", "Fail to load feeds list: explore", e);
            // With no view attached, nothing is shown; the error is only logged.
            if (isViewAttached()) {
                Throwable processedError = errorHandler.handleError(e);
                ExploreContract.View view = getView();
                view.hideProgress();
                view.hidePaginationLoader();
                // A cursor still at 0 means the first page failed, so the whole-list message is
                // shown with a null retry action; a failed later page uses the retry error
                // instead.
                if (beforeId == 0) {
                    view.showRetriableMessage(processedError.getMessage(), null);
                } else {
                    view.showErrorWithRetry(processedError.getMessage());
                }
            }
        }

        @Override
        public void onNext(List<FeedModel> result) {
            if (!isViewAttached()) {
                return;
            }
            ExploreContract.View view = getView();
            // Only each item's post goes to the view; the FeedModel ids are read further down for
            // the cursor.
            List<PostModel> posts = new ArrayList<>(result.size());
            for (FeedModel feed : result) {
                posts.add(feed.post);
            }

            // The first page replaces whatever is shown; later pages are appended and also counted
            // as a load-more event.
            if (beforeId == 0) {
                view.clearPosts();
            } else {
                analyticsManager.trackLoadMore(view.getContext().getString(R.string.ga_category_explore));
            }
            view.hideProgress();
            view.hidePaginationLoader();
            view.addPosts(posts);

            // An empty page leaves beforeId unchanged, so the next loadNextPage sends the same
            // request again. Example: items with ids 90, 85, 80 set beforeId to 80.
            if (!result.isEmpty()) {
                FeedModel itemBottom = result.get(result.size() - 1);
                beforeId = itemBottom.id;
            }
        }
    }
}
