/*
 * Loads pages of likes for one post and drives the LikesContract.View. loadLikes picks the loading
 * indicator by offset, checks the parameters, writes them into the shared LikesUseCase and
 * executes it with a LoadLikesSubscriber that remembers the offset. That subscriber sends the
 * result back: at offset 0 it replaces the list or calls showError, and at any other offset it
 * appends or shows a snackbar. The view must set postId before the first load, and destroy
 * unsubscribes the use case.
 */
package com.alnorel.android.screens.likes;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.LikeModel;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.logger.Logger;

import java.util.List;

import rx.Subscriber;

@PerActivity
/* package */ class LikesPresenter
        extends BasePresenter<LikesContract.View>
        implements LikesContract.Presenter {

    private ErrorHandler errorHandler;
    private LikesUseCase useCase;
    /**
     * Set by the fragment before its first loadLikes call. While it holds the default of 0,
     * loadLikes throws.
     */
    long postId;

    LikesPresenter(final LikesUseCase useCase, final ErrorHandler errorHandler) {
        if (useCase == null) {
            throw new IllegalArgumentException("LikesUseCase can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("ErrorHandler can't be null");
        }
        this.useCase = useCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void destroy() {
        // The null check lets destroy run twice. loadLikes needs useCase, so it can't be called
        // after destroy.
        if (useCase != null) {
            useCase.unsubscribe();
            useCase = null;
        }
        errorHandler = null;
        super.destroy();
    }

    public final void loadLikes(final int offset) {
        if (postId < 1) {
            throw new IllegalArgumentException("Post id isn't setup. Call #setPostId(postId) before #loadLikes(offset)");
        }
        if (offset < 0) {
            throw new IllegalArgumentException("Offset can't be less than 0");
        }
        // Offset 0 means a first page or a refresh and uses the main progress indicator. Any other
        // offset is a later page and uses the pagination loader.
        if (offset == 0) {
            getView().showProgress();
        } else {
            getView().showPaginationLoader();
        }

        // The previous request is unsubscribed before the shared use case's fields are
        // overwritten.
        useCase.unsubscribe();
        // Likes are requested in pages of 15
        LikesUseCase.validateParams(postId, offset, 15);
        // These fields are written only after validateParams passes, so a bad offset leaves the
        // use case unchanged. For example, offset 30 sets postId, 30 and 15.
        useCase.postId = postId;
        useCase.offset = offset;
        useCase.limit = 15;
        useCase.execute(new LoadLikesSubscriber(offset));
    }

    private class LoadLikesSubscriber extends Subscriber<List<LikeModel>> {

        /**
         * Stored per request, so each result or error is handled by the offset it was requested
         * with rather than by a later call.
         */
        private final int offset;

        LoadLikesSubscriber(final int offset) {
            this.offset = offset;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.d(LogScopes.LIKES, "LikesPresenter", "Fail to load likes list", e);
            // With no view attached, the error is only logged.
            if (isViewAttached()) {
                // The message shown comes from the throwable the handler returns, not from the
                // original one.
                final Throwable errorThrowable = errorHandler.handleError(e);
                final LikesContract.View view = getView();
                view.hideLoading();
                view.hidePaginationLoader();
                if (offset == 0) {
                    view.showError(errorThrowable.getMessage());
                } else {
                    view.showErrorMessage(errorThrowable.getMessage());
                }
            }
        }

        @Override
        public void onNext(List<LikeModel> likes) {
            if (isViewAttached()) {
                final LikesContract.View view = getView();
                view.hideLoading();
                view.hidePaginationLoader();
                // This runs only when a first page comes back empty, before the list is updated.
                if (offset == 0 && likes.isEmpty()) {
                    view.showEmptyState();
                }
                if (offset == 0) {
                    view.clearLikes();
                }
                view.showLikes(likes);
            }
        }
    }
}
