/*
 * Drives the comments screen for one post. loadComments and reportComment fill the shared fields
 * of their use case and execute it with an inner-class subscriber. Each subscriber reads the
 * presenter's view, error handler, postId and analyticsLabel, and touches the view only while it
 * is attached. postId has to be set before loading or reporting, because every path validates it.
 * The user and hashtag searches run synchronously and return an empty list on blank input or
 * failure. destroy cancels the use cases and every tracked subscriber before the base class tears
 * down.
 */
package com.alnorel.android.screens.comments;

import android.text.TextUtils;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.CommentModel;
import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.types.InappropriateType;
import com.alnorel.android.model.util.ApiErrorException;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.autocomplete.SearchHashtagUseCase;
import com.alnorel.android.screens.autocomplete.SearchUserByUsernameUseCase;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

@PerActivity
class CommentsPresenter extends BasePresenter<CommentsContract.View>
        implements CommentsContract.Presenter {

    private static final String TAG = "CommentsPresenter";
    /**
     * Page size sent with every load request, and also the threshold for showing the loading
     * footer.
     */
    private static final int COMMENTS_PER_PAGE = 12;

    final CreateCommentUseCase createCommentUseCase;
    final DeleteCommentUseCase deleteCommentUseCase;
    /**
     * Pending delete subscribers, held so that destroy can unsubscribe each one; the list is
     * package-visible.
     */
    final List<DeleteCommentSubscriber> deleteSubscribers = new ArrayList<>();

    private final CommentsUseCase commentsUseCase;
    private final ReportCommentUseCase reportCommentUseCase;
    private final SearchUserByUsernameUseCase searchUserUseCase;
    private final SearchHashtagUseCase searchHashtagUseCase;
    /**
     * Each reportComment call adds one subscriber; the list is cleared only in destroy.
     */
    private final List<ReportCommentSubscriber> reportSubscribers = new ArrayList<>();
    private final ErrorHandler errorHandler;

    /**
     * Post being shown; it must be 1 or more before loadComments or reportComment, otherwise the
     * static validators throw IllegalArgumentException. It is also sent as the analytics value
     * when a comment is created.
     */
    long postId;
    /**
     * If this is null or empty, the comment-created analytics event is skipped.
     */
    String analyticsLabel;

    /**
     * Every dependency is required; a null argument throws IllegalArgumentException that names it,
     * so wiring mistakes show up at construction.
     */
    CommentsPresenter(CommentsUseCase commentsUseCase,
                      CreateCommentUseCase createCommentUseCase,
                      DeleteCommentUseCase deleteCommentUseCase,
                      ReportCommentUseCase reportCommentUseCase,
                      SearchUserByUsernameUseCase searchUserUseCase,
                      SearchHashtagUseCase searchHashtagUseCase,
                      ErrorHandler errorHandler) {

        if (commentsUseCase == null) {
            throw new IllegalArgumentException("CommentsUseCase can't be null");
        }
        this.commentsUseCase = commentsUseCase;

        if (createCommentUseCase == null) {
            throw new IllegalArgumentException("CreateCommentUseCase can't be null");
        }
        this.createCommentUseCase = createCommentUseCase;

        if (deleteCommentUseCase == null) {
            throw new IllegalArgumentException("DeleteCommentUseCase can't be null");
        }
        this.deleteCommentUseCase = deleteCommentUseCase;

        if (reportCommentUseCase == null) {
            throw new IllegalArgumentException("ReportCommentUseCase can't be null");
        }
        this.reportCommentUseCase = reportCommentUseCase;

        if (searchUserUseCase == null) {
            throw new IllegalArgumentException("searchUserByUsernameUseCase shouldn't be null");
        }
        this.searchUserUseCase = searchUserUseCase;

        if (searchHashtagUseCase == null) {
            throw new IllegalArgumentException("searchHashtagUseCase shouldn't be null");
        }
        this.searchHashtagUseCase = searchHashtagUseCase;

        if (errorHandler == null) {
            throw new IllegalArgumentException("ErrorHandler can't be null");
        }
        this.errorHandler = errorHandler;
    }

    @Override
    public final void destroy() {
        createCommentUseCase.unsubscribe();
        commentsUseCase.unsubscribe();

        for (DeleteCommentSubscriber subscriber : deleteSubscribers) {
            subscriber.unsubscribe();
        }
        deleteSubscribers.clear();
        deleteCommentUseCase.unsubscribe();

        for (ReportCommentSubscriber subscriber : reportSubscribers) {
            subscriber.unsubscribe();
        }
        reportSubscribers.clear();
        reportCommentUseCase.unsubscribe();

        super.destroy();
    }

    /**
     * A null lastItem means the first page. Otherwise lastItem.id becomes the cursor for older
     * comments, e.g. a last item with id 540 asks for up to 12 comments before 540.
     */
    public final void loadComments(CommentModel lastItem) {
        final boolean isInitialLoading = (lastItem == null);

        CommentsContract.View view = getView();
        view.showProgress();
        view.setEmptyVisible(false);

        // Validation runs here so bad input throws in the caller before execute. The use case
        // clears its fields after each build, so all four are set on every call.
        if (isInitialLoading) {
            CommentsUseCase.validatePostIdAndLimit(postId, COMMENTS_PER_PAGE);
            commentsUseCase.postId = postId;
            commentsUseCase.limit = COMMENTS_PER_PAGE;
            commentsUseCase.beforeCommentId = null;
            // With both cursors null, the use case takes the plain getPostComments branch.
            commentsUseCase.afterCommentId = null;
        } else {
            long beforeCommentId = lastItem.id;
            CommentsUseCase.validatePostIdAndLimit(postId, COMMENTS_PER_PAGE);
            CommentsUseCase.validateBeforeCommentId(beforeCommentId);
            commentsUseCase.postId = postId;
            commentsUseCase.limit = COMMENTS_PER_PAGE;
            commentsUseCase.beforeCommentId = beforeCommentId;
            // afterCommentId stays null so that the before-only query is chosen, not the between
            // query.
            commentsUseCase.afterCommentId = null;
        }
        // The subscriber remembers whether this is the first page, which changes keyboard handling
        // and how errors are shown.
        commentsUseCase.execute(new LoadCommentsSubscriber(isInitialLoading));
    }

    /**
     * Ids below 1 and a null type are rejected before anything is sent. The subscriber is
     * registered before execute, so destroy can cancel it even while the request is in flight.
     */
    public final void reportComment(long comment, InappropriateType inappropriateType) {
        if (comment < 1) {
            throw new IllegalArgumentException("Comment id can't be less than 1");
        }

        if (inappropriateType == null) {
            throw new IllegalArgumentException("InappropriateType can't be null");
        }

        ReportCommentSubscriber subscriber = new ReportCommentSubscriber(comment);
        reportSubscribers.add(subscriber);
        ReportCommentUseCase.checkArguments(postId, comment, inappropriateType);
        reportCommentUseCase.postId = postId;
        reportCommentUseCase.commentId = comment;
        reportCommentUseCase.inappropriateType = inappropriateType;
        reportCommentUseCase.execute(subscriber);
    }

    @Override
    public final List<UserModel> searchUsers2(String text) {
        if (TextUtils.isEmpty(text)) {
            return Collections.emptyList();
        }

        try {
            return searchUserUseCase.searchUsers(text);
        } catch (Throwable t) {
            Logger.warning(LogScopes.COMMENTS, TAG, "searchUsers(" + text + ")", t);
        }

        return Collections.emptyList();
    }

    @Override
    public final List<HashtagModel> searchHashtags2(String text) {
        if (TextUtils.isEmpty(text)) {
            return Collections.emptyList();
        }

        try {
            return searchHashtagUseCase.searchHashtags(text);
        } catch (Throwable t) {
            Logger.warning(LogScopes.COMMENTS, TAG, "searchHashtags(" + text + ")", t);
        }

        return Collections.emptyList();
    }

    /**
     * Handles a created comment. When analyticsLabel is set, it sends a "commented" post event
     * with postId as the value, then hands the new comment to the view.
     */
    class CreateCommentSubscriber extends Subscriber<CommentModel> {

        @Override
        public void onNext(CommentModel commentModel) {
            if (isViewAttached()) {
                CommentsContract.View view = getView();

                if (!TextUtils.isEmpty(analyticsLabel)) {
                    AnalyticsManager.Builder builder = AnalyticsManager.getInstance().newPostEvent()
                            .setActionRes(R.string.ga_actions_commented);
                    builder.label = analyticsLabel;
                    builder.value = postId;
                    builder.send();
                }

                view.addComment(commentModel);
                view.setEmptyVisible(true);
            }
        }

        @Override
        public void onCompleted() {/*do nothing*/}

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.COMMENTS, TAG, "Fail to publish comment", e);

            if (isViewAttached()) {
                // The error handler maps the throwable first, so the message shown comes from the
                // mapped error, not the raw one.
                e = errorHandler.handleError(e);
                CommentsContract.View view = getView();
                view.setEmptyVisible(true);
                view.showMessage(e.getMessage());
            }
        }
    }

    /**
     * Tracks one delete request; the id is kept for the failure log line and is handed to the view
     * on success.
     */
    class DeleteCommentSubscriber extends Subscriber<Void> {

        private final long commentId;

        DeleteCommentSubscriber(long commentId) {
            this.commentId = commentId;
        }

        @Override
        public void onCompleted() {/*do nothing*/}

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.COMMENTS, TAG, "Fail to delete comment: " + commentId, e);

            if (isViewAttached()) {
                e = errorHandler.handleError(e);
                CommentsContract.View view = getView();
                view.showErrorMessage(e.getMessage());
            }
        }

        @Override
        public void onNext(Void aVoid) {
            if (isViewAttached()) {
                CommentsContract.View view = getView();
                view.setPostId(commentId);
            }
        }
    }

    /**
     * Receives one page of comments. initialLoad tells a first page apart from a scroll-triggered
     * page.
     */
    private class LoadCommentsSubscriber extends Subscriber<List<CommentModel>> {

        private final boolean initialLoad;

        @Override
        public void onNext(List<CommentModel> comments) {
            int size = comments.size();
            if (isViewAttached()) {
                CommentsContract.View view = getView();
                view.setEmptyVisible(true);
                view.hideProgress();
                view.showLoadError();
                // A full page may have more behind it: 12 results keep the loading footer visible,
                // while 7 results hide it as the last page.
                view.setLoadingVisible(size >= COMMENTS_PER_PAGE);
                // The keyboard is hidden only after the first page, not on later pages.
                if (initialLoad) {
                    view.hideKeyboard();
                }
                view.showComments(comments);
            }
        }

        @Override
        public void onCompleted() {/*do nothing*/}

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.COMMENTS, TAG, "Fail to load comments list", e);

            if (isViewAttached()) {
                e = errorHandler.handleError(e);

                CommentsContract.View view = getView();
                view.setEmptyVisible(true);
                view.hideProgress();

                String message;
                // An ApiErrorException carries a message worth showing; any other error is
                // replaced by the generic "something wrong" string.
                if (e instanceof ApiErrorException) {
                    message = e.getMessage();
                } else {
                    message = view.getContext().getString(R.string.something_wrong_error);
                }

                // A failed first page goes to showErrorMessage and a failed later page to
                // showMessage, so the view can treat the two cases differently.
                if (initialLoad) {
                    view.showErrorMessage(message);
                } else {
                    view.showMessage(message);
                }
            }
        }

        private LoadCommentsSubscriber(boolean initialLoad) {
            this.initialLoad = initialLoad;
        }
    }

    /**
     * Tracks one report request; commentId appears only in the failure log line.
     */
    private class ReportCommentSubscriber extends Subscriber<Void> {

        private final long commentId;

        ReportCommentSubscriber(long commentId) {
            this.commentId = commentId;
        }

        @Override
        public void onCompleted() {/*do nothing*/}

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.COMMENTS, TAG, "Fail to report on comment: " + commentId, e);

            if (isViewAttached()) {
                e = errorHandler.handleError(e);
                getView().showMessage(e.getMessage());
            }
        }

        @Override
        public void onNext(Void aVoid) {
            if (isViewAttached()) {
                getView().hideLoadMore();
            }
        }
    }
}
