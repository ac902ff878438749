/*
 * Runs one network self-check on the device and finishes when the device reports the check done.
 * runCheck2 starts the check and waits the check type's optimistic time. buildCheckObservable then
 * reads the run's status every polling interval until the check is complete, within the type's
 * timeout. The final status becomes completion, NetworkCheckFailedException or
 * IllegalStateException.
 */
package com.alnorel.android.setup.screens.setup.step5.part2;

import androidx.annotation.NonNull;

import rx.Completable;
import rx.Observable;
import com.symetec.PlottLogger;
import rx.functions.Func1;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.device.entity.CheckRunId;
import com.alnorel.android.core.device.entity.CheckStatusResponse;
import com.alnorel.android.core.device.entity.NetworkCheckType;

import java.util.concurrent.TimeUnit;

public class CheckRunner {
    private final AlnorelRepository repository;

    public CheckRunner(@NonNull AlnorelRepository repository) {
        // A null repository fails at construction rather than at the first check.
        if (repository == null) {
            throw new IllegalStateException();
        }
        this.repository = repository;
    }

    public Completable runCheck2(NetworkCheckType checkType) {
        PlottLogger.debug("CheckRunner", "runCheck(" + checkType + ")");
        // The optimistic delay comes before polling starts, so it is not counted in the timeout.
        // E.g. with a 2000 ms optimistic limit and 500 ms polling, the first status read comes 2 s
        // after the run id arrives, then 0.5 s after each read.
        return repository.runNetworkCheck2(checkType)
                .delay(checkType.getOptimisticTimeLimitMs(), TimeUnit.MILLISECONDS)
                .flatMapCompletable(id -> startCheck(checkType, id));
    }

    private Completable startCheck(NetworkCheckType checkType, CheckRunId runId) {
        return buildCheckObservable(checkType, runId);
    }

    private Completable buildCheckObservable(NetworkCheckType checkType, CheckRunId runId) {
        // Each repeat resubscribes to the status read, and a response that does not list this
        // check fails with CheckNotScheduledException. takeUntil stops after the first complete
        // response, and filter drops the incomplete ones, so exactly one item reaches toSingle
        // unless an error comes first. Because only that final item passes, the timeout runs from
        // the first read to completion and fails with NetworkCheckFailedByTimeoutException.
        return repository.getNetworkCheckStatus(runId.getRunId())
                .toObservable()
                .flatMap(createRunPresenceCheck(checkType))
                .repeatWhen(pp -> applyPollingDelay(checkType, pp))
                .takeUntil(result -> isCheckCompleted(checkType, result))
                .filter(result -> isCheckCompletedAfterStart(checkType, result))
                .timeout(checkType.getTimeoutTimeMs(), TimeUnit.MILLISECONDS,
                        Observable.error(new NetworkCheckFailedByTimeoutException(checkType)))
                .toSingle()
                .flatMapCompletable(new Func1<CheckStatusResponse, Completable>() {
                    @Override
                    public Completable call(CheckStatusResponse checkStatusResponse) {
                        // A complete check that has neither succeeded nor failed ends with
                        // IllegalStateException.
                        if (checkStatusResponse.hasSucceeded(checkType.getCheckName())) {
                            return Completable.complete();
                        } else if (checkStatusResponse.hasFailed(checkType.getCheckName())) {
                            return Completable.error(new NetworkCheckFailedException(checkType));
                        } else {
                            return Completable.error(new IllegalStateException());
                        }
                    }
                });
    }

    private Func1<CheckStatusResponse, Observable<CheckStatusResponse>>
    createRunPresenceCheck(final NetworkCheckType checkType) {
        return response -> verifyCheckScheduled(checkType, response);
    }

    private static Observable verifyCheckScheduled(
            NetworkCheckType checkType, CheckStatusResponse response) {
        if (response.isPartOfRun(checkType.getCheckName())) {
            return Observable.just(response);
        } else {
            return Observable.error(new CheckNotScheduledException(checkType.name()));
        }
    }

    /**
     * Delays each repeat signal, which is what spaces out the status reads.
     */
    private static Observable applyPollingDelay(NetworkCheckType checkType, Observable pp) {
        return pp.delay(checkType.getPollingTimeMs(), TimeUnit.MILLISECONDS);
    }

    private static Boolean isCheckCompleted(NetworkCheckType checkType, CheckStatusResponse result) {
        return result.isComplete(checkType.getCheckName());
    }

    /**
     * Same test as isCheckCompleted; used as the filter, it keeps only the final, complete
     * response.
     */
    private static Boolean isCheckCompletedAfterStart(
            NetworkCheckType checkType, CheckStatusResponse result) {
        return result.isComplete(checkType.getCheckName());
    }

    /**
     * Not a NetworkCheckFailedException, so SetupStep5Part2ErrorHandler passes it to its base
     * handler.
     */
    public static class CheckNotScheduledException extends Exception {
        public CheckNotScheduledException(String detailedMessage) {
            super(detailedMessage);
        }
    }

    /**
     * Subclasses NetworkCheckFailedException so that a timeout is handled like a failed check of
     * the same type.
     */
    public static class NetworkCheckFailedByTimeoutException extends NetworkCheckFailedException {
        public NetworkCheckFailedByTimeoutException(NetworkCheckType checkType) {
            super(checkType);
        }
    }

    /**
     * Carries the check type so SetupStep5Part2ErrorHandler can pick its message and error code.
     */
    public static class NetworkCheckFailedException extends Exception {
        private final NetworkCheckType checkType;

        public NetworkCheckFailedException(NetworkCheckType checkType) {
            super("Check failed (" + checkType.getCheckName() + ")");
            this.checkType = checkType;
        }

        public NetworkCheckType getCheckType() {
            return checkType;
        }
    }
}
