/*
 * Deletes one comment of one post through DeleteCommentRepository. Callers in this package assign
 * postId and commentId directly, then buildUseCaseObservable validates them, obtains the deletion
 * Observable from the repository and clears both ids.
 */
package com.alnorel.android.screens.comments;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.repositories.DeleteCommentRepository;
import com.alnorel.android.screens.UseCase;

import javax.inject.Inject;

import rx.Observable;

@PerActivity
class DeleteCommentUseCase extends UseCase<Void> {

    /**
     * Assigned directly before each build. Values below 1 are rejected, and -1 marks ids already
     * used.
     */
    long postId;
    long commentId;

    private final DeleteCommentRepository repository;

    @Inject
    DeleteCommentUseCase(DeleteCommentRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("DeleteCommentRepository can't be null");
        }
        this.repository = repository;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // Validation runs outside the try, so a rejected call leaves the ids unchanged; for
        // example, postId 7 and commentId 0 throws and both values remain.
        checkIds(postId, commentId);
        try {
            return repository.deleteComment(postId, commentId);
        } finally {
            // finally resets the ids even if deleteComment throws, so building again without fresh
            // ids fails checkIds.
            postId = -1;
            commentId = -1;
        }
    }

    static void checkIds(long postId, long commentId) {
        if (postId < 1) {
            throw new IllegalArgumentException("postId can't be less than 1: " + postId);
        }
        if (commentId < 1) {
            throw new IllegalArgumentException("commentId can't be less than 1: " + commentId);
        }
    }

    @Override
    public void unSubscribeFromCurrent() {
    }
}
