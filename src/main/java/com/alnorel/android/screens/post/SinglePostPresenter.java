/*
 * Drives the single-post screen: it loads one post, toggles the current user's like, and reports,
 * deletes and shares the post, pushing results to the attached view. Each action configures its
 * use case, unsubscribes any earlier run, and executes it with an inner subscriber. Every
 * subscriber checks isViewAttached before touching the view or, for loads, before storing the
 * post. The post field is the shared state: LoadPostSubscriber sets it, the like and dislike
 * subscribers change it in place, and reportPost and deletePost read it without a null check, so a
 * load must deliver before those run.
 */
package com.alnorel.android.screens.post;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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
import com.alnorel.android.model.util.ApiErrorException;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.CreateShareIntentUseCase;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.logger.Logger;

import java.util.Iterator;

import rx.Subscriber;

class SinglePostPresenter extends BasePresenter<SinglePostContract.View> implements SinglePostContract.Presenter {
    private final CreateShareIntentUseCase createShareIntentUseCase;
    private final Context context;
    private final DeletePostUseCase deletePostUseCase;
    private final DislikePostUseCase dislikePostUseCase;
    /**
     * Held only while a dislike request may be running. onLikeToggled refuses to start another
     * until this one is unsubscribed, and destroy() clears it.
     */
    private DislikeSubscriber dislikeSubscriber;
    private final ErrorHandler errorHandler;
    private final LikePostUseCase likePostUseCase;
    /**
     * Same in-flight guard as dislikeSubscriber, for likes.
     */
    private LikeSubscriber likeSubscriber;
    private final Mapper<Like, LikeModel> likeModelMapper;
    private final ReportPostUseCase reportPostUseCase;
    private final SinglePostUseCase singlePostUseCase;
    /**
     * Null until LoadPostSubscriber delivers a post while a view is attached. Afterwards it is
     * replaced by each successful load and changed in place by like and dislike results.
     */
    private PostModel post;
    /**
     * Snapshot of the signed-in user, taken once in the constructor. DislikeSubscriber compares
     * each like's user id against its id.
     */
    private final UserModel userModel;

    /**
     * Reports the outcome of deletePost. Success tells the view the post is gone, and failure
     * shows the handled error's message. Both are dropped when no view is attached.
     */
    private class DeletePostSubscriber extends Subscriber<Object> {
        private DeletePostSubscriber() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.d(LogScopes.POST, "SinglePostPresenter", "Fail to delete post", e);
            if (SinglePostPresenter.this.isViewAttached()) {
                SinglePostContract.View view = SinglePostPresenter.this.getView();
                // The Throwable returned by handleError replaces e, so the message shown comes
                // from that result.
                e = SinglePostPresenter.this.errorHandler.handleError(e);
                view.showMessage(e.getMessage());
            }
        }

        @Override
        public void onNext(Object o) {
            if (SinglePostPresenter.this.isViewAttached()) {
                SinglePostPresenter.this.getView().onPostDeleted();
            }
        }
    }

    /**
     * Mirrors DeletePostSubscriber for reportPost, confirming with showReportSubmitted instead.
     */
    private class ReportPostSubscriber extends Subscriber<Object> {
        private ReportPostSubscriber() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.d(LogScopes.POST, "SinglePostPresenter", "Fail to report on post", e);
            if (SinglePostPresenter.this.isViewAttached()) {
                SinglePostContract.View view = SinglePostPresenter.this.getView();
                e = SinglePostPresenter.this.errorHandler.handleError(e);
                view.showMessage(e.getMessage());
            }
        }

        @Override
        public void onNext(Object o) {
            if (SinglePostPresenter.this.isViewAttached()) {
                SinglePostPresenter.this.getView().showReportSubmitted();
            }
        }
    }

    /**
     * Starts the Intent produced by createShareIntentUseCase.
     */
    private class CreateShareIntentSubscriber extends Subscriber<Object> {
        private CreateShareIntentSubscriber() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Failures are only logged; the user sees no message when the Intent cannot be built.
            Logger.d(LogScopes.POST, "SinglePostPresenter", "Fail to create share intent", e);
        }

        @Override
        public void onNext(Object o) {
            if (SinglePostPresenter.this.isViewAttached()) {
                // The emitted value is cast to Intent and started from the view's Context rather
                // than the presenter's context field.
                SinglePostPresenter.this.getView().getContext().startActivity((Intent) o);
            }
        }
    }

    private class LoadPostSubscriber extends Subscriber<PostModel> {
        private LoadPostSubscriber() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onNext(PostModel postModel) {
            // The post is stored only when a view is attached. A load that finishes after detach
            // leaves post unchanged, so later actions still see the previous value, or null.
            if (SinglePostPresenter.this.isViewAttached()) {
                SinglePostContract.View view = SinglePostPresenter.this.getView();
                SinglePostPresenter.this.post = postModel;
                view.showUpdatedPost(SinglePostPresenter.this.post);
                view.hideProgress();
            }
        }

        @Override
        public void onError(Throwable e) {
            Logger.d(LogScopes.POST, "SinglePostPresenter", "Fail to load post info", e);
            if (SinglePostPresenter.this.isViewAttached()) {
                e = SinglePostPresenter.this.errorHandler.handleError(e);
                SinglePostContract.View view = SinglePostPresenter.this.getView();
                // Only ApiErrorException messages are shown verbatim. Any other handled error is
                // replaced by the generic something_wrong_error string, and progress is hidden in
                // both cases.
                if (e instanceof ApiErrorException) {
                    view.showMessage(e.getMessage());
                } else {
                    view.showMessage(view.getContext().getString(R.string.something_wrong_error));
                }
                view.hideProgress();
            }
        }
    }

    private class LikeSubscriber extends Subscriber<Like> {
        private LikeSubscriber() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onNext(Like like) {
            if (SinglePostPresenter.this.isViewAttached()) {
                SinglePostContract.View view = SinglePostPresenter.this.getView();
                // Applies the successful like to the shared post in place. liked becomes true,
                // viewCount rises by one, and the mapped Like is inserted at index 0 so it heads
                // the list. For example, viewCount 4 with likes [A] becomes 5 with [new, A].
                SinglePostPresenter.this.post.liked = true;
                SinglePostPresenter.this.post.viewCount++;
                SinglePostPresenter.this.post.likes.add(0, SinglePostPresenter.this.likeModelMapper.transform(like));
                view.showPost(SinglePostPresenter.this.post);
            }
        }

        @Override
        public void onError(Throwable e) {
            Logger.d(LogScopes.POST, "SinglePostPresenter", "Fail to like post", e);
            if (SinglePostPresenter.this.isViewAttached()) {
                SinglePostContract.View view = SinglePostPresenter.this.getView();
                e = SinglePostPresenter.this.errorHandler.handleError(e);
                // The post is not changed on failure, so re-showing it returns the view to the
                // stored state before the error message appears.
                view.showPost(SinglePostPresenter.this.post);
                view.showMessage(e.getMessage());
            }
        }
    }

    private class DislikeSubscriber extends Subscriber<Object> {
        private DislikeSubscriber() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.d(LogScopes.POST, "SinglePostPresenter", "Fail to dislike post", e);
            if (SinglePostPresenter.this.isViewAttached()) {
                SinglePostContract.View view = SinglePostPresenter.this.getView();
                Throwable apiException = SinglePostPresenter.this.errorHandler.handleError(e);
                // As with likes, the unchanged post is re-shown first, then the handled error's
                // message.
                view.showPost(SinglePostPresenter.this.post);
                view.showMessage(apiException.getMessage());
            }
        }

        @Override
        public void onNext(Object o) {
            if (SinglePostPresenter.this.isViewAttached()) {
                SinglePostContract.View view = SinglePostPresenter.this.getView();
                // Reverses a like in place: liked becomes false and viewCount drops by one, for
                // example from 5 to 4.
                SinglePostPresenter.this.post.liked = false;
                SinglePostPresenter.this.post.viewCount--;
                // Drop the current user's like from the post's like list
                Iterator<LikeModel> it = SinglePostPresenter.this.post.likes.iterator();
                // Uses the iterator's remove so entries can be dropped mid-loop without
                // ConcurrentModificationException. Every matching entry goes, so likes [me, A, me]
                // become [A].
                while (it.hasNext()) {
                    if (it.next().user.id == SinglePostPresenter.this.userModel.getId()) {
                        it.remove();
                    }
                }
                view.showPost(SinglePostPresenter.this.post);
            }
        }
    }

    /**
     * Arguments are checked in the order listed, so the first null one decides which
     * IllegalArgumentException is thrown; accountManager is checked before userModelMapper. No
     * field is assigned unless all checks pass.
     */
    SinglePostPresenter(Context context, SinglePostUseCase singlePostUseCase, LikePostUseCase likePostUseCase, DislikePostUseCase dislikePostUseCase, ReportPostUseCase reportPostUseCase, DeletePostUseCase deletePostUseCase, CreateShareIntentUseCase createShareIntentUseCase, Mapper<Like, LikeModel> likeModelMapper, Mapper<BasicUserProfile, UserModel> userModelMapper, AccountManager accountManager, ErrorHandler errorHandler) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        } else if (singlePostUseCase == null) {
            throw new IllegalArgumentException("singlePostUseCase can't be null");
        } else if (likePostUseCase == null) {
            throw new IllegalArgumentException("likePostUseCase can't be null");
        } else if (dislikePostUseCase == null) {
            throw new IllegalArgumentException("dislikePostUseCase can't be null");
        } else if (reportPostUseCase == null) {
            throw new IllegalArgumentException("reportPostUseCase can't be null");
        } else if (deletePostUseCase == null) {
            throw new IllegalArgumentException("deletePostUseCase can't be null");
        } else if (createShareIntentUseCase == null) {
            throw new IllegalArgumentException("createShareIntentUseCase shouldn't be null");
        } else if (likeModelMapper == null) {
            throw new IllegalArgumentException("likeModelMapper can't be null");
        } else if (accountManager == null) {
            throw new IllegalArgumentException("accountManager can't be null");
        } else if (userModelMapper == null) {
            throw new IllegalArgumentException("userModelMapper can't be null");
        } else if (errorHandler == null) {
            throw new IllegalArgumentException("errorHandler can't be null");
        } else {
            this.singlePostUseCase = singlePostUseCase;
            this.likePostUseCase = likePostUseCase;
            this.dislikePostUseCase = dislikePostUseCase;
            this.reportPostUseCase = reportPostUseCase;
            this.deletePostUseCase = deletePostUseCase;
            this.createShareIntentUseCase = createShareIntentUseCase;
            this.likeModelMapper = likeModelMapper;
            // Resolves the current user once here; later account changes are not seen by this
            // presenter.
            this.userModel = userModelMapper.transform(accountManager.getUserProfile());
            this.context = context;
            this.errorHandler = errorHandler;
        }
    }

    @Override
    public final void loadPost(long postId) {
        // Progress is shown before the id check, so an id of 0 or less throws
        // IllegalArgumentException after showProgress has already run.
        getView().showProgress();
        SinglePostUseCase useCase = this.singlePostUseCase;
        if (postId <= 0L) {
            throw new IllegalArgumentException("Post id can't be less or equal to 0");
        }
        // postId is read when the use case builds its observable, so it must be set before
        // execute.
        useCase.postId = postId;
        // Cancels any earlier load so only the newest LoadPostSubscriber can store a post.
        this.singlePostUseCase.unsubscribe();
        this.singlePostUseCase.execute(new LoadPostSubscriber());
    }

    @Override
    public final void onLikeToggled(boolean liked) {
        // The direction comes from post.liked, not from the argument; liked only selects which
        // analytics event is sent. For example, with post.liked false and liked true, the plain
        // liked event is sent and then a like request starts.
        if (this.post == null) {
            Logger.e(LogScopes.POST, "SinglePostPresenter", "Try to like post when it's null");
        } else if (this.post.liked) {
            PostModel currentPost = this.post;
            // A non-null subscriber that is not yet unsubscribed counts as a pending dislike, so
            // this toggle is logged and dropped rather than queued.
            if (this.dislikeSubscriber == null || this.dislikeSubscriber.isUnsubscribed()) {
                // The use case is unsubscribed before the id is set, so a previous run cannot
                // deliver to an old subscriber.
                this.dislikePostUseCase.unsubscribe();
                this.dislikePostUseCase.setPostId(currentPost.id);
                this.dislikeSubscriber = new DislikeSubscriber();
                this.dislikePostUseCase.execute(this.dislikeSubscriber);
                return;
            }
            Logger.e(LogScopes.POST, "SinglePostPresenter", "The post is already waiting for dislike");
        } else {
            // The analytics event is sent before the pending-like check, so a toggle dropped below
            // is still counted. When liked is false, the same action is sent with the post label
            // added.
            if (liked) {
                AnalyticsManager.getInstance().newPostEvent().setActionRes(R.string.ga_actions_liked).putParam("id", Long.valueOf(this.post.id)).send();
            } else {
                AnalyticsManager.getInstance().newPostEvent().setActionRes(R.string.ga_actions_liked).setLabelRes(R.string.ga_labels_post).putParam("id", Long.valueOf(this.post.id)).send();
            }
            PostModel currentPost = this.post;
            // Same single-flight rule as the dislike branch.
            if (this.likeSubscriber == null || this.likeSubscriber.isUnsubscribed()) {
                this.likePostUseCase.unsubscribe();
                this.likePostUseCase.setPostId(currentPost.id);
                this.likeSubscriber = new LikeSubscriber();
                this.likePostUseCase.execute(this.likeSubscriber);
                return;
            }
            Logger.e(LogScopes.POST, "SinglePostPresenter", "The post is already waiting for like");
        }
    }

    @Override
    public final void reportPost(InappropriateType type) {
        // Requires a loaded post, since post.id is read without a null check. Any earlier report
        // run is cancelled before the new one is configured.
        this.reportPostUseCase.unsubscribe();
        this.reportPostUseCase.reportPost(this.post.id, type);
        this.reportPostUseCase.execute(new ReportPostSubscriber());
    }

    @Override
    public final void sharePost(PostModel post) {
        // Shares the post passed in, which need not be the stored one. A null post throws
        // IllegalArgumentException.
        if (post == null) {
            throw new IllegalArgumentException("PostModel can't be null");
        }
        Uri url = post.webLink;
        // A post without a webLink is only logged, and no share run starts.
        if (url != null) {
            this.createShareIntentUseCase.unsubscribe();
            this.createShareIntentUseCase.setUri(url);
            this.createShareIntentUseCase.execute(new CreateShareIntentSubscriber());
        } else {
            Logger.e(LogScopes.POST, "SinglePostPresenter", "shareToPostFacebook(): post photo url is empty");
        }
    }

    @Override
    public final void deletePost() {
        // Like reportPost, this needs a loaded post and cancels an earlier delete before starting
        // a new one.
        this.deletePostUseCase.unsubscribe();
        this.deletePostUseCase.setCurrentPostId(this.post.id);
        this.deletePostUseCase.execute(new DeletePostSubscriber());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to FacebookHelper without filtering by request code.
        FacebookHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final UserModel getCurrentUser() {
        return this.userModel;
    }

    @Override
    public final PostModel getPost() {
        // Returns the stored instance itself, so callers see the in-place changes made by the like
        // and dislike subscribers.
        return this.post;
    }

    @Override
    public final void destroy() {
        // Every use case is unsubscribed, and the like and dislike subscribers are also
        // unsubscribed and nulled so their guards reset. super.destroy() runs last.
        this.singlePostUseCase.unsubscribe();
        this.likePostUseCase.unsubscribe();
        if (this.likeSubscriber != null) {
            this.likeSubscriber.unsubscribe();
            this.likeSubscriber = null;
        }
        this.dislikePostUseCase.unsubscribe();
        if (this.dislikeSubscriber != null) {
            this.dislikeSubscriber.unsubscribe();
            this.dislikeSubscriber = null;
        }
        this.reportPostUseCase.unsubscribe();
        this.deletePostUseCase.unsubscribe();
        this.createShareIntentUseCase.unsubscribe();
        super.destroy();
    }
}
