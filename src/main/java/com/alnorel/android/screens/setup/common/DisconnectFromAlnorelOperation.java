/*
 * Runs a repository check for a device serial, treating the first Boolean from verifyWifiPassword
 * as whether the device disconnected. A false answer, or a wait past 5500 ms, becomes an error;
 * RetryWithDelayTransformer is then applied, and any error left after it becomes false.
 * disconnectTransformer wraps this in a Func1 that re-emits each item after the attempt.
 * disconnectFromAlnorel exposes it as a Completable with retry count 2 and a 500 ms delay.
 */
package com.alnorel.android.screens.setup.common;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.Observable;
import rx.functions.Func1;

public class DisconnectFromAlnorelOperation {

    /**
     * 5000 + 500 = 5500 ms pass before a missing answer becomes a TimeoutException. This timeout
     * is applied before the retry transformer.
     */
    private static final long CONNECTION_WAIT_TIME_MS = 5000 + 500;
    private static final long RETRY_DELAY = 500;

    /**
     * The arguments are checked, and the info line logged, once when the Func1 is created, not per
     * item. For each item a new attempt starts, and every resulting Boolean, true or false, is
     * mapped back to that same item, so a false result still lets the item through.
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public static <T> Func1<T, Observable<T>> disconnectTransformer(@NonNull final AlnorelRepository repo,
                                                                    @NonNull final String cubeSerial,
                                                                    @NonNull final String loggerTag,
                                                                    final int retryCount,
                                                                    final long retryDelay) {
        if (repo == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        if (TextUtils.isEmpty(cubeSerial)) {
            throw new IllegalArgumentException("Address can't be null or empty");
        }
        if (TextUtils.isEmpty(loggerTag)) {
            throw new IllegalArgumentException("Log tag can't be null or empty");
        }
        if (retryCount <= 0) {
            throw new IllegalArgumentException("Retry count can't be less than 1");
        }
        // retryDelay must be at least 1, so 0 is rejected.
        if (retryDelay < 1) {
            throw new IllegalArgumentException("Delay can't be less than 0");
        }

        Logger.info(LogScopes.SETUP, "DisconnectFromPetcubeFunc1", loggerTag + ". disconnectFromAlnorel: " + cubeSerial);

        return new Func1<T, Observable<T>>() {
            @Override
            public Observable<T> call(final T item) {
                return disconnectWithRetry(repo, cubeSerial, loggerTag, retryCount, retryDelay)
                        .map(new Func1<Boolean, T>() {
                            @Override
                            public T call(Boolean aBoolean) {
                                return item;
                            }
                        });
            }
        };
    }

    /**
     * disconnectWithRetry runs when this method is called, so argument errors are thrown and the
     * log line is written at call time. The Completable ignores the Boolean, and errors have
     * already been turned into false by then.
     */
    public static Completable disconnectFromAlnorel(@NonNull final AlnorelRepository repo,
                                                    @NonNull final String cubeSerial,
                                                    @NonNull final String loggerTag) {
        return Completable.fromObservable(disconnectWithRetry(repo, cubeSerial, loggerTag, 2, RETRY_DELAY));
    }

    /**
     * Validation repeats here because disconnectFromAlnorel calls this method without the checks
     * in disconnectTransformer.
     */
    private static Observable<Boolean> disconnectWithRetry(@NonNull final AlnorelRepository repo,
                                                           @NonNull final String cubeSerial,
                                                           @NonNull final String loggerTag,
                                                           final int retryCount,
                                                           final long retryDelay) {
        if (repo == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        if (TextUtils.isEmpty(cubeSerial)) {
            throw new IllegalArgumentException("Address can't be null or empty");
        }
        if (TextUtils.isEmpty(loggerTag)) {
            throw new IllegalArgumentException("Log tag can't be null or empty");
        }
        if (retryCount <= 0) {
            throw new IllegalArgumentException("Retry count can't be less than 1");
        }
        if (retryDelay < 1) {
            throw new IllegalArgumentException("Delay can't be less than 0");
        }

        final String tag = loggerTag;
        Logger.info(LogScopes.SETUP, "DisconnectFromPetcubeFunc1", tag + ". " + "disconnectFromAlnorel: " + cubeSerial);

        // take(1) keeps only the first answer. onErrorResumeNext comes after the retry
        // transformer, so false is emitted only once the retry step gives up. It also covers
        // TimeoutException and errors from verifyWifiPassword itself.
        return repo
                .verifyWifiPassword(cubeSerial)
                .take(1)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean isDisconnected) {
                        // A false result becomes DisconnectedFromAlnorelFailedException so that
                        // the retry step sees it as a failure.
                        if (!isDisconnected) {
                            return Observable.error(new DisconnectedFromAlnorelFailedException());
                        }
                        return Observable.just(true);
                    }
                })
                .timeout(CONNECTION_WAIT_TIME_MS, TimeUnit.MILLISECONDS)
                .compose(new RetryWithDelayTransformer<Boolean>("DisconnectFromAlnorelFunc1:" + tag, retryCount, retryDelay))
                .onErrorResumeNext(new Func1<Throwable, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Throwable throwable) {
                        return returnFalse();
                    }
                });
    }

    /**
     * Package-private helper that emits a single false and completes.
     */
    static final Observable<Boolean> returnFalse() {
        return Observable.just(false);
    }
}
