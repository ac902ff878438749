/*
 * Rx transformer that resubscribes a failing stream a fixed number of times with a pause that
 * grows linearly, logging each error. retryWhen pairs incoming errors with the numbers 1 to
 * retries+1. Numbers up to retries become timers of number times delay, and the extra number
 * aborts the retrying so the last original error reaches the subscriber.
 */
package com.alnorel.android.screens.setup.common;

import android.text.TextUtils;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class RetryWithDelayTransformer<T> implements Observable.Transformer<T,T> {
    final String operationTag;
    final int maxAttempts;
    final long retryDelayMs;

    /**
     * retries must be at least 1 and the delay at least 1 ms.
     */
    public RetryWithDelayTransformer(String operationTag, int retries, long retryDelayMs) {
        if (TextUtils.isEmpty(operationTag)) {
            throw new IllegalArgumentException("Operation tag have to be not null");
        }
        if (retries <= 0) {
            throw new IllegalArgumentException("Retry count can't be less than 1");
        }
        if (retryDelayMs < 1) {
            throw new IllegalArgumentException("Retry delay ms can't be less than 1");
        }

        this.operationTag = operationTag;
        // One initial attempt plus the retries, so the range in call yields exactly one index for
        // each failed subscription.
        this.maxAttempts = retries + 1;
        this.retryDelayMs = retryDelayMs;
    }

    @Override
    public Observable<T> call(final Observable<T> stream) {
        return stream.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> attempts) {
                return attempts.doOnNext(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable ex) {
                        Logger.e(LogScopes.SETUP, "RetryWithDelayTransformer",
                                operationTag + ". " + ex.getMessage(), ex);
                    }
                }).zipWith(Observable.range(1, maxAttempts), new Func2<Throwable, Integer, Integer>() {
                    @Override
                    public Integer call(Throwable throwable, Integer i) {
                        // attempts are exhausted: pass the error on
                        if (i > maxAttempts - 1) {
                            throw new RuntimeException(throwable);
                        }
                        return i;
                    }
                }).flatMap(new Func1<Integer, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Integer attempt) {
                        long delay = attempt * retryDelayMs;
                        Logger.d(LogScopes.SETUP, "RetryWithDelayTransformer",
                                (operationTag + ". Delay retry by " + delay + " ms"));
                        return Observable.timer(delay, TimeUnit.MILLISECONDS);
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Long>>() {
                    @Override
                    public Observable<? extends Long> call(Throwable ex) {
                        // Unwraps the RuntimeException thrown in the zip function so the
                        // subscriber receives the stream's own error; an error without a cause is
                        // passed on as it is.
                        if (ex.getCause() == null) {
                            return Observable.error(ex);
                        }
                        return Observable.error(ex.getCause());
                    }
                });
            }
        });
    }
}
