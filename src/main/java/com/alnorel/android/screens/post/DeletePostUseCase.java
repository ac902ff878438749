/*
 * Deletes one post through DeletePostRepository. A caller first sets a positive post id, and then
 * buildUseCaseObservable checks the id again and resets it to -1 once the stream terminates, so
 * every run needs a fresh setCurrentPostId.
 */
package com.alnorel.android.screens.post;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.repositories.DeletePostRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;
import rx.functions.Action0;

@PerActivity
public class DeletePostUseCase extends UseCase<Void> {

    private final DeletePostRepository deletePostRepository;
    private final Action0 clearDataAfterTerminateAction = new ClearDataAfterTerminateAction0();

    /**
     * Starts at 0 and is set to -1 after each run; both values fail validation, so building
     * without a prior set throws.
     */
    private long currentPostId;

    DeletePostUseCase(DeletePostRepository deletePostRepository) {
        if (deletePostRepository == null) throw new IllegalArgumentException(
                "DeletePostRepository can't be null");
        this.deletePostRepository = deletePostRepository;
    }

    public final void setCurrentPostId(final long currentPostId) {
        DeletePostUseCase.validatePostId(currentPostId);
        this.currentPostId = currentPostId;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // Checked again here because the field may be stale; for example, after a finished delete
        // it holds -1, which throws IllegalArgumentException.
        validatePostId(this.currentPostId);
        // The reset action runs after the delete stream completes or fails with an error.
        return deletePostRepository
                .deletePost(this.currentPostId)
                .doAfterTerminate(clearDataAfterTerminateAction);
    }

    @Override
    public void unSubscribeFromCurrent() {
        // nothing here
    }

    private static void validatePostId(final long postId) {
        // Accepts 1 and above; for example, 0 or -1 throws.
        if (postId < 1) {
            throw new IllegalArgumentException("postId can't be less than 1: " + postId);
        }
    }

    private class ClearDataAfterTerminateAction0 implements Action0 {
        @Override
        public void call() {
            currentPostId = -1;
        }
    }
}
