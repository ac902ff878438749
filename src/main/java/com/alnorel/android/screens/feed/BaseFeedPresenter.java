/*
 * Turns user actions on a feed post (like, dislike, delete, report, share, hide) into use-case
 * requests, and applies the results to the post model and the attached view. Each like, dislike,
 * delete and report request gets its own inner subscriber. That subscriber stays in a per-action
 * list from execute until its onCompleted or onError. The lists let sendLike and sendDislike skip
 * repeats for the same post, and let destroy unsubscribe whatever is still pending. Subscribers
 * change the model and view only while a view is attached, and failures go through the error
 * handler for a message. resume opens the post-viewed subscription that hidePost feeds; subclasses
 * supply its message resource and a hook run after a successful like.
 */
package com.alnorel.android.screens.feed;

import android.content.Intent;
import android.net.Uri;
import androidx.core.util.Pair;

import com.alnorel.android.R;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.domain.social.FacebookHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.LikeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.feed.Like;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.types.InappropriateType;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.CreateShareIntentUseCase;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.post.DeletePostUseCase;
import com.alnorel.android.screens.post.DislikePostUseCase;
import com.alnorel.android.screens.post.LikePostUseCase;
import com.alnorel.android.screens.post.ReportPostUseCase;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;

abstract class BaseFeedPresenter<TView extends BaseFeedContract.View> extends BasePresenter<TView>
        implements BaseFeedContract.Presenter<TView> {
    /**
     * Pending requests per action: a subscriber is added just before execute and removes itself in
     * onCompleted or onError. sendLike and sendDislike scan these lists by post id, and destroy
     * unsubscribes whatever remains.
     */
    private final List<LikePostSubscriber> likeSubscribers = new ArrayList<>();
    private final List<DislikePostSubscriber> dislikeSubscribers = new ArrayList<>();
    private final List<DeletePostSubscriber> deleteSubscribers = new ArrayList<>();
    private final List<ReportPostSubscriber> reportSubscribers = new ArrayList<>();

    /**
     * Package-visible so subclasses in this package can send their own events and read the
     * signed-in user.
     */
    final AnalyticsManager analyticsManager;
    /**
     * Mapped once in the constructor from the account profile, so later profile changes are not
     * seen here. LikePostSubscriber reads the profile again for its owner check.
     */
    final UserModel currentUser;

    private final LikePostUseCase likePostUseCase;
    private final DislikePostUseCase dislikePostUseCase;
    private final ReportPostUseCase reportPostUseCase;
    private final PostViewedUseCase postViewedUseCase;
    private final AccountManager accountManager;
    /**
     * Turns the Like returned by a successful like request into the LikeModel placed at the front
     * of post.likes.
     */
    private final Mapper<Like, LikeModel> likeModelMapper;

    private final CreateShareIntentUseCase createShareIntentUseCase;
    private final DeletePostUseCase deletePostUseCase;

    private final ErrorHandler errorHandler;

    /**
     * Every dependency is null-checked before any field is set, so a bad argument throws
     * IllegalArgumentException and no partly built presenter exists. userModelMapper is not
     * stored; it is used only to build currentUser.
     */
    BaseFeedPresenter(Mapper<Like, LikeModel> likeModelMapper,
                      Mapper<BasicUserProfile, UserModel> userModelMapper,
                      LikePostUseCase likePostUseCase,
                      DislikePostUseCase dislikePostUseCase,
                      ReportPostUseCase reportPostUseCase,
                      DeletePostUseCase deletePostUseCase,
                      CreateShareIntentUseCase createShareIntentUseCase,
                      PostViewedUseCase postViewedUseCase,
                      AccountManager accountManager,
                      FeedErrorHandler errorHandler,
                      AnalyticsManager analyticsManager) {
        if (likePostUseCase == null) {
            throw new IllegalArgumentException("likePostUseCase can't be null");
        }
        if (dislikePostUseCase == null) {
            throw new IllegalArgumentException("dislikePostUseCase can't be null");
        }
        if (reportPostUseCase == null) {
            throw new IllegalArgumentException("reportPostUseCase can't be null");
        }
        if (deletePostUseCase == null) {
            throw new IllegalArgumentException("deletePostUseCase can't be null");
        }
        if (createShareIntentUseCase == null) {
            throw new IllegalArgumentException("createShareIntentUseCase can't be null");
        }
        if (postViewedUseCase == null) {
            throw new IllegalArgumentException("postViewedUseCase shouldn't be null");
        }
        if (likeModelMapper == null) {
            throw new IllegalArgumentException("likeModelMapper can't be null");
        }
        if (userModelMapper == null) {
            throw new IllegalArgumentException("userModelMapper can't be null");
        }
        if (accountManager == null) {
            throw new IllegalArgumentException("accountManager can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("feedErrorHandler can't be null");
        }
        if (analyticsManager == null) {
            throw new IllegalArgumentException("analyticsManager can't be null");
        }
        this.likeModelMapper = likeModelMapper;
        this.likePostUseCase = likePostUseCase;
        this.dislikePostUseCase = dislikePostUseCase;
        this.reportPostUseCase = reportPostUseCase;
        this.deletePostUseCase = deletePostUseCase;
        this.createShareIntentUseCase = createShareIntentUseCase;
        this.postViewedUseCase = postViewedUseCase;
        this.accountManager = accountManager;
        this.currentUser = userModelMapper.transform(accountManager.getUserProfile());
        this.errorHandler = errorHandler;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public final void resume() {
        super.resume();
        // One post-viewed subscription exists per start. hidePost() pushes into the use case's
        // subject, and this subscriber only logs the outcome.
        postViewedUseCase.execute(new PostViewedSubscriber());
    }

    /**
     * Before the base class tears down, unsubscribes each pending request subscriber, empties the
     * tracking lists and unsubscribes every use case held here.
     */
    @Override
    public void destroy() {
        clearLike();
        clearDislike();
        clearDelete();
        clearReport();
        createShareIntentUseCase.unsubscribe();
        postViewedUseCase.unsubscribe();
        super.destroy();
    }

    /**
     * Every result goes to FacebookHelper, whatever the request code; subclasses cannot change
     * this because the method is final.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The post id is set on the use case before execute, so the request targets this post. Unlike
     * like and dislike, there is no check for a delete of the same post already pending: each call
     * adds another tracked subscriber.
     */
    @Override
    public final void deletePost(PostModel post) {
        requirePost(post);
        deletePostUseCase.setCurrentPostId(post.id);
        DeletePostSubscriber subscriber = new DeletePostSubscriber(post);
        deleteSubscribers.add(subscriber);
        deletePostUseCase.execute(subscriber);
    }

    /**
     * A null type is rejected before the use case is touched. The id and type are handed over
     * first, then a tracked subscriber is attached to run the request.
     */
    @Override
    public final void reportPost(PostModel post, InappropriateType type) {
        requirePost(post);
        if (type == null) {
            throw new IllegalArgumentException("InappropriateType can't be null");
        }

        reportPostUseCase.reportPost(post.id, type);
        ReportPostSubscriber subscriber = new ReportPostSubscriber(post);
        reportSubscribers.add(subscriber);
        reportPostUseCase.execute(subscriber);
    }

    /**
     * Chooses by the current liked flag: a liked post gets a dislike request, otherwise a like
     * request. The flag changes only when the request reports back, so a second tap before then
     * sees the same state and is dropped by the pending check in sendLike or sendDislike.
     */
    @Override
    public final void setPostLiked(PostModel post, boolean fromDoubleTap) {
        if (post == null) {
            throw new IllegalArgumentException("PostModel cant' be null");
        }

        if (post.liked) {
            sendDislike(post);
        } else {
            // Only a double-tap like is recorded here, before the request is sent, so the event is
            // sent even if the like later fails.
            if (fromDoubleTap) {
                AnalyticsManager.getInstance().newPostEvent()
                        .setActionRes(R.string.ga_actions_liked)
                        .putParam("id", post.id)
                        .send();
            }
            sendLike(post);
        }
    }

    @Override
    public final void sharePost(PostModel post) {
        if (post == null) {
            throw new IllegalArgumentException("PostModel can't be null");
        }

        // The post's webLink is what gets shared; with no link nothing is requested and only a
        // warning is logged.
        final Uri postImageUri = post.webLink;
        if (postImageUri != null) {
            // No list of share subscribers is kept, so the use case is unsubscribed before its uri
            // is replaced and a new subscriber is attached.
            createShareIntentUseCase.unsubscribe();
            createShareIntentUseCase.setUri(postImageUri);
            createShareIntentUseCase.execute(new CreateShareIntentSubscriber());
        } else {
            Logger.logWarning(LogScopes.FEED, "BaseFeedPresenter", "shareToPostFacebook(): post photo url is empty");
        }
    }

    @Override
    public final void hidePost(PostModel post) {
        if (post == null) {
            throw new IllegalArgumentException("post shouldn't be null");
        }

        // Builds the (message text, post id) pair that the post-viewed use case takes in; the
        // subscriber opened in resume only logs what comes back. The text comes from the
        // subclass's resource id, so each feed can send its own message.
        PostViewedUseCase useCase = postViewedUseCase;
        int messageId = getViewedMessageId();
        long postId = post.id;
        // Ids below 1 are rejected: id 0 throws with a message ending in ": 0", and nothing is
        // pushed.
        if (postId < 1L) {
            throw new IllegalArgumentException("postId shouldn't be less than 1: " + postId);
        }
        useCase.argsSubject.onNext(new Pair<>(useCase.appContext.getString(messageId), postId));
    }

    @Override
    public final UserModel getCurrentUser() {
        return currentUser;
    }

    /**
     * If a like for the same post id is already pending, the call is ignored with a warning, so a
     * double tap cannot queue two requests. A pending dislike for that post does not block a like.
     */
    private void sendLike(PostModel post) {
        final long postId = post.id;
        for (LikePostSubscriber subscriber : likeSubscribers) {
            if (subscriber.post.id == postId) {
                Logger.logWarning(LogScopes.FEED, "BaseFeedPresenter", "This post is already waiting for like");
                return;
            }
        }
        likePostUseCase.setPostId(postId);
        LikePostSubscriber subscriber = new LikePostSubscriber(post);
        likeSubscribers.add(subscriber);
        likePostUseCase.execute(subscriber);
    }

    /**
     * Mirrors sendLike for dislikes: one pending request per post id, checked by a linear scan of
     * dislikeSubscribers.
     */
    private void sendDislike(PostModel post) {
        final long postId = post.id;
        for (DislikePostSubscriber subscriber : dislikeSubscribers) {
            if (subscriber.post.id == postId) {
                Logger.logWarning(LogScopes.FEED, "BaseFeedPresenter", "This post is already waiting for dislike");
                return;
            }
        }
        dislikePostUseCase.setPostId(postId);
        DislikePostSubscriber subscriber = new DislikePostSubscriber(post);
        dislikeSubscribers.add(subscriber);
        dislikePostUseCase.execute(subscriber);
    }

    /**
     * Unsubscribes each tracked subscriber, then empties the list so a later sendLike finds no
     * stale entries, then unsubscribes the use case itself. The next three methods follow the same
     * pattern for their actions.
     */
    private void clearLike() {
        for (LikePostSubscriber subscriber : likeSubscribers) {
            subscriber.unsubscribe();
        }
        likeSubscribers.clear();
        likePostUseCase.unsubscribe();
    }

    private void clearDislike() {
        for (DislikePostSubscriber subscriber : dislikeSubscribers) {
            subscriber.unsubscribe();
        }
        dislikeSubscribers.clear();
        dislikePostUseCase.unsubscribe();
    }

    private void clearDelete() {
        for (DeletePostSubscriber subscriber : deleteSubscribers) {
            subscriber.unsubscribe();
        }
        deleteSubscribers.clear();
        deletePostUseCase.unsubscribe();
    }

    private void clearReport() {
        for (ReportPostSubscriber subscriber : reportSubscribers) {
            subscriber.unsubscribe();
        }
        reportSubscribers.clear();
        reportPostUseCase.unsubscribe();
    }

    private static void requirePost(PostModel post) {
        if (post == null) {
            throw new IllegalArgumentException("PostModel can't be null");
        }
    }

    /**
     * String resource id whose text hidePost sends, together with the post id, to the post-viewed
     * use case.
     */
    protected abstract int getViewedMessageId();

    /**
     * Hook run after a successful like has updated the post model and before the view is
     * refreshed; it is called only while a view is attached.
     */
    protected abstract void onPostLiked(long postId);

    /**
     * Captures viewCount (the like count) when the request starts. Success sets the count to that value plus one,
     * and failure puts it back, so repeated callbacks never drift. Starting at 5, success gives 6
     * and failure restores 5.
     */
    private class LikePostSubscriber extends Subscriber {
        private final PostModel post;
        private final int originalLikeCount;

        private LikePostSubscriber(PostModel post) {
            this.post = post;
            this.originalLikeCount = post.viewCount;
        }

        @Override
        public void onCompleted() {
            // Leaving the list here or in onError ends the pending state, so sendLike accepts a
            // new like for this post.
            likeSubscribers.remove(this);
        }

        @Override
        public void onError(Throwable e) {
            // Removal happens before the view check, so a failed request stops blocking retries
            // even when no view is attached.
            likeSubscribers.remove(this);
            Logger.logError(LogScopes.FEED, "BaseFeedPresenter", "Fail to like post: " + post.id, e);
            if (isViewAttached()) {
                Throwable throwable = errorHandler.handleError(e);
                BaseFeedContract.View view = getView();
                // Rolls the post back to unliked with the captured count, then shows the message
                // of the mapped error.
                post.liked = false;

                post.viewCount = originalLikeCount;
                view.updatePost(post);
                view.showErrorMessage(throwable.getMessage());
            }
        }

        @Override
        public void onNext(Object like) {
            // With no view attached the post model is left unchanged, even though the request
            // succeeded.
            if (isViewAttached()) {
                BaseFeedContract.View view = getView();
                Like likeObj = (Like) like;
                post.liked = true;

                post.viewCount = originalLikeCount + 1;
                // The new like goes in at index 0, so the most recent like comes first.
                post.likes.add(0, likeModelMapper.transform(likeObj));
                // A self-like is found by comparing the post owner's id with the profile
                // accountManager holds now; it gets its own analytics label.
                if (post.ownerModel.getId() == accountManager.getUserProfile().getUserId()) {
                    analyticsManager.newPostEvent()
                            .setActionRes(R.string.ga_actions_liked)
                            .setLabelRes(R.string.ga_labels_self_liked)
                            .putParam("id", post.id)
                            .send();
                }
                onPostLiked(post.id);
                view.updatePost(post);
            }
        }
    }

    private class DislikePostSubscriber extends Subscriber {
        private final PostModel post;
        /**
         * Same capture rule as LikePostSubscriber: starting at 6, success gives 5, while failure
         * restores 6 and sets liked back to true.
         */
        private final int originalLikeCount;

        private DislikePostSubscriber(PostModel post) {
            this.post = post;
            this.originalLikeCount = post.viewCount;
        }

        @Override
        public void onCompleted() {
            // As with likes, leaving the list lets a later dislike of this post go through.
            dislikeSubscribers.remove(this);
        }

        @Override
        public void onError(Throwable e) {
            dislikeSubscribers.remove(this);
            Logger.logError(LogScopes.FEED, "BaseFeedPresenter", "Fail to dislike post:" + post.id, e);
            if (isViewAttached()) {
                Throwable throwable = errorHandler.handleError(e);
                BaseFeedContract.View view = getView();
                post.liked = true;

                post.viewCount = originalLikeCount;
                view.updatePost(post);
                view.showErrorMessage(throwable.getMessage());
            }
        }

        @Override
        public void onNext(Object o) {
            if (isViewAttached()) {
                BaseFeedContract.View view = getView();
                post.liked = false;

                post.viewCount = originalLikeCount - 1;
                // Removes every like by the current user, not only the first, through the iterator
                // so that removal during the loop is allowed.
                Iterator<LikeModel> likeIterator = post.likes.iterator();
                while (likeIterator.hasNext()) {
                    LikeModel like = likeIterator.next();
                    if (like.user.id == currentUser.getId()) {
                        likeIterator.remove();
                    }
                }
                view.updatePost(post);
            }
        }
    }

    /**
     * On success the view removes the post; on failure the post stays and only an error message is
     * shown.
     */
    private class DeletePostSubscriber extends Subscriber {
        private final PostModel post;

        private DeletePostSubscriber(PostModel post) {
            this.post = post;
        }

        @Override
        public void onCompleted() {
            deleteSubscribers.remove(this);
        }

        @Override
        public void onError(Throwable e) {
            deleteSubscribers.remove(this);
            Logger.logError(LogScopes.FEED, "BaseFeedPresenter", "Fail to delete post: " + post.id, e);
            if (isViewAttached()) {
                Throwable throwable = errorHandler.handleError(e);
                BaseFeedContract.View view = getView();
                view.showErrorMessage(throwable.getMessage());
            }
        }

        @Override
        public void onNext(Object o) {
            if (isViewAttached()) {
                BaseFeedContract.View view = getView();
                view.removePost(post);
            }
        }
    }

    /**
     * On success tells the view which post was reported; a failure is logged and shown as a
     * message, with the post left as it is.
     */
    private class ReportPostSubscriber extends Subscriber {
        private final PostModel post;

        private ReportPostSubscriber(PostModel post) {
            this.post = post;
        }

        @Override
        public void onCompleted() {
            reportSubscribers.remove(this);
        }

        @Override
        public void onError(Throwable e) {
            reportSubscribers.remove(this);
            Logger.logError(LogScopes.FEED, "BaseFeedPresenter", "Fail to report on post: " + post.id, e);
            if (isViewAttached()) {
                Throwable throwable = errorHandler.handleError(e);
                BaseFeedContract.View view = getView();
                view.showErrorMessage(throwable.getMessage());
            }
        }

        @Override
        public void onNext(Object o) {
            if (isViewAttached()) {
                BaseFeedContract.View view = getView();
                view.onPostReported(post);
            }
        }
    }

    /**
     * Only logs: true from the use case means the view was newly logged, false means it was
     * already logged. Errors are logged, and nothing reaches the view.
     */
    private class PostViewedSubscriber extends Subscriber {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.logError(LogScopes.FEED, "BaseFeedPresenter", "Fail to log post viewed", e);
        }

        @Override
        public void onNext(Object beLogged) {
            Boolean messageBeLogged = (Boolean) beLogged;
            Logger.logInfo(LogScopes.FEED, "BaseFeedPresenter",
                    messageBeLogged ? "Post has been logged" : "Post has been already logged");
        }
    }

    /**
     * Hands the built share intent to the view if one is attached; a failure is only logged, so
     * the user sees no message.
     */
    private class CreateShareIntentSubscriber extends Subscriber {
        @Override
        public void onNext(Object intentObject) {
            Intent intent = (Intent) intentObject;
            if (isViewAttached()) {
                getView().startShareIntent(intent);
            }
        }

        @Override
        public void onError(Throwable e) {
            Logger.logError(LogScopes.FEED, "BaseFeedPresenter", "Fail to create share intent", e);
        }

        @Override
        public void onCompleted() {
        }
    }
}
