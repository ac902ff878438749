/*
 * Reports one comment as inappropriate through ReportCommentRepository. Callers in this package
 * assign postId, commentId and inappropriateType directly, then buildUseCaseObservable validates
 * all three, obtains the report Observable from the repository and clears the fields so each set
 * of arguments is used once.
 */
package com.alnorel.android.screens.comments;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.types.InappropriateType;
import com.alnorel.android.repositories.ReportCommentRepository;
import com.alnorel.android.screens.UseCase;

import javax.inject.Inject;

import rx.Observable;

@PerActivity
class ReportCommentUseCase extends UseCase<Void> {

    long postId;
    long commentId;
    /**
     * Required. It must be non-null when the observable is built, and it is reset to null
     * afterwards.
     */
    InappropriateType inappropriateType;

    private ReportCommentRepository repository;

    @Inject
    ReportCommentUseCase(ReportCommentRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("ReportCommentRepository can't be null");
        }
        this.repository = repository;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // Validation runs before the try, so a rejected call keeps the current field values.
        checkArguments(postId, commentId, inappropriateType);
        try {
            return repository.reportComment(postId, commentId, inappropriateType);
        } finally {
            // finally runs even when reportComment throws. Any later build then fails validation
            // until new values are assigned; for example, a reset postId of -1 is below 1.
            postId = -1;
            commentId = -1;
            inappropriateType = null;
        }
    }

    /**
     * Checks run in the order postId, commentId, type, so with postId 0 and a null type only the
     * postId error is thrown.
     */
    static void checkArguments(long postId, long commentId, InappropriateType inappropriateType) {
        if (postId < 1) {
            throw new IllegalArgumentException("postId can't be less than 1: " + postId);
        }
        if (commentId < 1) {
            throw new IllegalArgumentException("commentId can't be less than 1: " + commentId);
        }
        if (inappropriateType == null) {
            throw new IllegalArgumentException("inappropriateType shouldn't be null");
        }
    }

    @Override
    public void unSubscribeFromCurrent() {
    }
}
