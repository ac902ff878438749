/*
 * Wraps an Observable so that its failures trigger a resubscription after a growing delay, up to a
 * fixed number of retries, and the last failure reaches the subscriber as the original error. The
 * constructor checks and stores the tag, retry budget and base delay. call() plugs these into
 * retryWhen, which pairs each failure with a counter and waits counter times the base delay. On
 * the attempt past the budget it throws a wrapper, which is unwrapped again before it reaches the
 * subscriber.
 */
package com.alnorel.android.setup.common;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import rx.functions.Action1;
import com.symetec.PlottLogger;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.Observable;

import java.util.concurrent.TimeUnit;

public class RetryWithDelayTransformer<T> implements Observable.Transformer<T, T> {

    private final String tag;
    private final int maxAttempts;
    private final long delayMillis;

    public RetryWithDelayTransformer(@NonNull String tag,
                                     @IntRange(from = 1) int retryCount,
                                     @IntRange(from = 1) long delayMillis) {
        if (TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException("Operation tag have to be not null");
        }
        if (retryCount < 1) {
            throw new IllegalArgumentException("Retry count can't be less than 1");
        }
        if (delayMillis < 1) {
            throw new IllegalArgumentException("Retry delay ms can't be less than 1");
        }
        this.tag = tag;
        // One more than the number of retries, so the counter range has a final slot that marks
        // exhaustion; with retryCount 3 the range is 1..4.
        this.maxAttempts = retryCount + 1;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<T> call(Observable<T> tObservable) {
        return tObservable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> attempts) {
                return attempts
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                PlottLogger.debug("RetryWithDelayTransformer", tag + ". " + throwable.getMessage());
                            }
                        })
                        .zipWith(Observable.range(1, maxAttempts), new Func2<Throwable, Integer, Integer>() {
                            @Override
                            public Integer call(Throwable throwable, Integer integer) {
                                // Counters 1 to retryCount pass through and lead to a retry; the
                                // failure paired with counter maxAttempts (4 when retryCount is 3)
                                // is rethrown wrapped, which ends retryWhen with an error.
                                if (integer > maxAttempts - 1) {
                                    throw new RuntimeException(throwable);
                                } else {
                                    return integer;
                                }
                            }
                })
                .flatMap(new Func1<Integer, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Integer i) {
                        // Linear backoff: with delayMillis 500 the waits are 500, 1000 and 1500 ms
                        // for counters 1, 2 and 3.
                        long delay = delayMillis * i;
                        PlottLogger.info("RetryWithDelayTransformer", tag + ". " + "Delay retry by " + delay + " ms");
                        return Observable.timer(
                                delay,
                                TimeUnit.MILLISECONDS
                        );
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Long>>() {
                    @Override
                    public Observable<? extends Long> call(Throwable t) {
                        // Unwraps the RuntimeException thrown in the zip step so subscribers see
                        // the original failure; an error without a cause is passed on as is.
                        return t.getCause() == null ?
                                Observable.<Long>error(t) :
                                Observable.<Long>error(t.getCause());
                    }
                });
            }
        });
    }
}
