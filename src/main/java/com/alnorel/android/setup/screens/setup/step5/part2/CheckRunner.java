package com.alnorel.android.setup.screens.setup.step5.part2;

import androidx.annotation.NonNull;

import com.symetec.ld1;
import com.symetec.pp6;
import com.symetec.bu7;
import com.symetec.z34;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.device.entity.CheckRunId;
import com.alnorel.android.core.device.entity.CheckStatusResponse;
import com.alnorel.android.core.device.entity.NetworkCheckType;

import java.util.concurrent.TimeUnit;

/**
 * Runs one network check on the device and completes or fails according to that check's final
 * status.
 */
public class CheckRunner {
    private final AlnorelRepository repository;

    public CheckRunner(@NonNull AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalStateException();
        }
        this.repository = repository;
    }

    /**
     * Starts the check using the type's optimistic time limit, then follows its status by the run
     * id the device returned.
     */
    public ld1 runCheck2(NetworkCheckType checkType) {
        bu7.b("CheckRunner", "runCheck(" + checkType + ")");
        return repository.runNetworkCheck2(checkType)
                .d(checkType.getOptimisticTimeLimitMs(), TimeUnit.MILLISECONDS)
                .i(id -> startCheck(checkType, id));
    }

    private ld1 startCheck(NetworkCheckType checkType, CheckRunId runId) {
        return buildCheckObservable(checkType, runId);
    }

    private ld1 buildCheckObservable(NetworkCheckType checkType, CheckRunId runId) {
        // Every status response must list this check as part of the run. The check type supplies
        // both the polling interval and the overall timeout.
        return repository.getNetworkCheckStatus(runId.getRunId())
                .n()
                .x(createRunPresenceCheck(checkType))
                .Q(pp -> applyPollingDelay(checkType, pp))
                .b0(result -> isCheckCompleted(checkType, result))
                .v(result -> isCheckCompletedAfterStart(checkType, result))
                .d0(checkType.getTimeoutTimeMs(), TimeUnit.MILLISECONDS,
                        pp6.u(new NetworkCheckFailedByTimeoutException(checkType)))
                .k0()
                .i(new z34<CheckStatusResponse, ld1>() {
                    @Override
                    public ld1 call(CheckStatusResponse checkStatusResponse) {
                        // A completed status that is neither succeeded nor failed ends in
                        // IllegalStateException.
                        if (checkStatusResponse.hasSucceeded(checkType.getCheckName())) {
                            return ld1.c();
                        } else if (checkStatusResponse.hasFailed(checkType.getCheckName())) {
                            return ld1.i(new NetworkCheckFailedException(checkType));
                        } else {
                            return ld1.i(new IllegalStateException());
                        }
                    }
                });
    }

    private z34<CheckStatusResponse, pp6<CheckStatusResponse>>
    createRunPresenceCheck(final NetworkCheckType checkType) {
        return response -> verifyCheckScheduled(checkType, response);
    }

    /**
     * A check missing from the run fails with CheckNotScheduledException, which carries the enum
     * name rather than the check name. It is not a NetworkCheckFailedException, so the part 2
     * error handler passes it to the base handler.
     */
    private static pp6 verifyCheckScheduled(
            NetworkCheckType checkType, CheckStatusResponse response) {
        if (response.isPartOfRun(checkType.getCheckName())) {
            return pp6.D(response);
        } else {
            return pp6.u(new CheckNotScheduledException(checkType.name()));
        }
    }

    private static pp6 applyPollingDelay(NetworkCheckType checkType, pp6 pp) {
        return pp.k(checkType.getPollingTimeMs(), TimeUnit.MILLISECONDS);
    }

    private static Boolean isCheckCompleted(NetworkCheckType checkType, CheckStatusResponse result) {
        return result.isComplete(checkType.getCheckName());
    }

    private static Boolean isCheckCompletedAfterStart(
            NetworkCheckType checkType, CheckStatusResponse result) {
        return result.isComplete(checkType.getCheckName());
    }

    public static class CheckNotScheduledException extends Exception {
        public CheckNotScheduledException(String detailedMessage) {
            super(detailedMessage);
        }
    }

    /**
     * Has the same check type as its parent; only the class tells a timeout apart from a reported
     * failure.
     */
    public static class NetworkCheckFailedByTimeoutException extends NetworkCheckFailedException {
        public NetworkCheckFailedByTimeoutException(NetworkCheckType checkType) {
            super(checkType);
        }
    }

    /**
     * Carries the check type so the error handler can pick the message and the error code.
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
