/*
 * Static helpers that run the repository's isCubeSetupPending call as a disconnect step for a
 * device address and turn the outcome into a plain result. disconnectFromAlnorel builds the core
 * chain: it checks once per attempt, treats false as failure, bounds each attempt in time, retries
 * through RetryWithDelayTransformer and maps any remaining error to false. subscribeDisconnect
 * exposes that chain as a Completable. createDisconnectFunc exposes it as a function that passes a
 * given value on after the disconnect.
 */
package com.alnorel.android.setup.common;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import rx.Completable;
import rx.functions.Func1;
import rx.Observable;
import com.alnorel.android.core.device.AlnorelRepository;

import java.util.concurrent.TimeUnit;

public class DisconnectFromAlnorelOperation {

    /**
     * disconnectFromAlnorel turns its last error into false, so this Completable does not fail on
     * an unsuccessful disconnect. Invalid arguments throw IllegalArgumentException synchronously
     * from this call instead of through the Completable.
     */
    public static Completable subscribeDisconnect(
            final @NonNull AlnorelRepository repository,
            final @NonNull String address,
            final @NonNull String logTag,
            final @IntRange(from = 1) int retryCount,
            final @IntRange(from = 1) long delay) {
        return DisconnectFromAlnorelOperation
                .disconnectFromAlnorel(repository, address, logTag, retryCount, delay)
                .toCompletable();
    }

    /**
     * Returns a function that runs the disconnect and then emits the value it was given, whatever
     * the outcome. Arguments are checked and logged when the function is built.
     * disconnectFromAlnorel checks and logs them again on each call.
     */
    public static <T> Func1<T, Observable<T>> createDisconnectFunc(
            @NonNull final AlnorelRepository repository, @NonNull final String address,
            @NonNull final String logTag, @IntRange(from = 1) final int retryCount,
            @IntRange(from = 1) final long delay) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be null or empty");
        }
        if (TextUtils.isEmpty(logTag)) {
            throw new IllegalArgumentException("Log tag can't be null or empty");
        }
        if (retryCount < 1) {
            throw new IllegalArgumentException("Retry count can't be less than 1");
        }
        if (delay < 1) {
            throw new IllegalArgumentException("Delay can't be less than 0");
        }

        PlottLogger.debug("DisconnectFromPetcubeFunc1", logTag + ". disconnectFromAlnorel: " + address);

        return new Func1<T, Observable<T>>() {

            @Override
            public Observable<T> call(T value) {
                // map swaps each Boolean for the given value. The chain can emit at most one
                // Boolean, so the value is emitted at most once, and not at all if
                // isCubeSetupPending completes without a value.
                return disconnectFromAlnorel(repository, address, logTag, retryCount, delay)
                        .map(new Func1<Boolean, T>() {
                            @Override
                            public T call(Boolean aBoolean) {
                                return value;
                            }
                        });
            }
        };
    }

    public static Observable<Boolean> disconnectFromAlnorel(
            @NonNull final AlnorelRepository repository,
            @NonNull final String address,
            @NonNull final String logTag,
            @IntRange(from = 1) final int retryCount,
            @IntRange(from = 1) final long delay) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be null or empty");
        }
        if (TextUtils.isEmpty(logTag)) {
            throw new IllegalArgumentException("Log tag can't be null or empty");
        }
        // retryCount and delay must each be at least 1 and are handed unchanged to
        // RetryWithDelayTransformer.
        if (retryCount < 1) {
            throw new IllegalArgumentException("Retry count can't be less than 1");
        }
        if (delay < 1) {
            throw new IllegalArgumentException("Delay can't be less than 0");
        }

        // Logged when the chain is built, not when it is subscribed.
        PlottLogger.debug("DisconnectFromPetcubeFunc1", logTag + ". disconnectFromAlnorel: " + address);

        // Only the first value counts, and false fails with
        // DisconnectedFromAlnorelFailedException. Each attempt is limited to 5500 ms and retried
        // with retryCount and delay. Once retries run out, the error becomes false, so subscribers
        // see true or false and no error.
        return repository.isCubeSetupPending(address)
                .take(1)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean connectionPending) {
                        // The error raised here is what triggers the retry below, while true ends
                        // the chain with a single value.
                        if (!connectionPending) {
                            return Observable.error(
                                    new DisconnectedFromAlnorelFailedException()
                            );
                        }

                        return Observable.just(true);
                    }
                })
                .timeout(5500, TimeUnit.MILLISECONDS)
                .compose(
                        new RetryWithDelayTransformer<Boolean>(
                                "DisconnectFromAlnorelFunc1:" + logTag,
                                retryCount,
                                delay
                        )
                )
                .onErrorResumeNext(ErrorToFalse);
    }

    /**
     * Shared stateless instance. It ignores the throwable, so the cause of the final failure is
     * neither passed on nor logged.
     */
    private static final Func1<Throwable, Observable<Boolean>> ErrorToFalse = new Func1<Throwable, Observable<Boolean>>() {
        @Override
        public Observable<Boolean> call(Throwable throwable) {
            return Observable.just(false);
        }
    };

}
