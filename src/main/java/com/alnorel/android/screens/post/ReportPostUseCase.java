/*
 * Reports a post as inappropriate. reportPost checks and stores the post id and reason, and the
 * base UseCase later builds an observable that calls the repository and clears the stored values
 * once the request ends. reportPost must run before each execution, since a build without stored
 * values throws.
 */
package com.alnorel.android.screens.post;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.types.InappropriateType;
import com.alnorel.android.repositories.ReportPostRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;
import rx.functions.Action0;

@PerActivity
public class ReportPostUseCase extends UseCase<Void> {

    private final ReportPostRepository repository;
    private long postId;
    private InappropriateType reportType;
    private final Action0 clearDataAction = new ClearDataAfterTerminateAction0();

    ReportPostUseCase(ReportPostRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("ReportPostRepository can't be null");
        }

        this.repository = repository;
    }

    /**
     * Only stores the values; the request starts when the base UseCase builds and subscribes.
     */
    public final void reportPost(long id, InappropriateType type) {
        validateArguments(id, type);
        postId = id;
        reportType = type;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // Rejects a build with no valid stored values, such as postId -1 after the last clear.
        validateArguments(postId, reportType);

        return repository.reportPost(postId, reportType)
                .doAfterTerminate(clearDataAction);
    }

    private static void validateArguments(long postId, InappropriateType reportType) {
        // Ids of 0 or below are rejected, including the -1 that the clear action stores.
        if (postId < 1) {
            throw new IllegalArgumentException("postId can't be less than 1: " + postId);
        }
        if (reportType == null){
            throw new IllegalArgumentException("inappropriateType shouldn't be null");
        }
    }

    private class ClearDataAfterTerminateAction0 implements Action0 {
        @Override
        public void call() {
            postId = -1;
            reportType = null;
        }
    }
}
