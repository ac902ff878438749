/*
 * Holds the repository and the static helpers that the Bluetooth use case plugs into its
 * status-polling chain. applyTimeout spaces out each resubscription. responseOrNotScheduled turns
 * a response into an error when the check is not part of the run. The two completion predicates
 * read the same flag. The exceptions carry the check type so the error handler can choose a
 * message.
 */
package com.alnorel.android.screens.setup.setup_process.step5.part2;

import com.alnorel.android.model.cube.data.CheckStatusResponse;
import com.alnorel.android.repositories.NetworkCheckType;
import com.alnorel.android.repositories.AlnorelRepository;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class CheckRunner {

    final AlnorelRepository repository;

    /**
     * A null repository fails here with IllegalStateException rather than later, on the first
     * network call.
     */
    public CheckRunner(final AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalStateException();
        }

        this.repository = repository;
    }

    // Spaces out the repeated status requests by the poll interval
    static final Observable applyTimeout(final Observable o) {
        // Passed to repeatWhen: each completion of the status request is held for the poll
        // interval before the source is subscribed again.
        return o.delay(NetworkCheckType.getPollIntervalMs(),
                        TimeUnit.MILLISECONDS
        );
    }

    static final Boolean isCheckComplete(final NetworkCheckType type, final CheckStatusResponse res) {
        return res.isComplete(type.key);
    }

    /**
     * Same test as isCheckComplete; the chain uses one in takeUntil and this one in filter, so
     * only the completing response passes.
     */
    static final Boolean isRunComplete(final NetworkCheckType type, final CheckStatusResponse res) {
        return res.isComplete(type.key);
    }

    static final Observable<CheckStatusResponse> responseOrNotScheduled(
            final NetworkCheckType type,
            final CheckStatusResponse res
    ) {
        // A response whose run does not include this check ends polling with
        // CheckNotScheduledException, carrying the type's enum name.
        if (res.isPartOfRun(type.key)) {
            return Observable.just(res);
        } else {
            return Observable.error(new CheckNotScheduledException(type.name()));
        }
    }

    public static class NetworkCheckFailedException extends Exception {

        /**
         * Read by SetupStep5Part2ErrorHandler to pick the message for the failed check.
         */
        final NetworkCheckType type;

        public NetworkCheckFailedException(final NetworkCheckType type) {
            super("Check failed (" + type.key + ")");
            this.type = type;
        }

    }

    /**
     * Being a subclass, a timeout is mapped by type exactly like a reported failure.
     */
    public static class NetworkCheckFailedByTimeoutException extends  NetworkCheckFailedException {

        public NetworkCheckFailedByTimeoutException(final NetworkCheckType type) {
            super(type);
        }

    }

    public static class CheckNotScheduledException extends Exception {

        public CheckNotScheduledException(final String runId) {
            super(runId);
        }

    }

}
