/*
 * Rx transformer that resubscribes to the source only after a PetcNotConnectedException, waiting
 * longer each time. Any other error, or a not-connected error once retries run out, reaches the
 * subscriber as the original throwable. For example, with retryCount 3 and a 500 ms delay, three
 * not-connected failures are followed by waits of 500, 1000 and 1500 ms. A fourth failure is then
 * paired with attempt 4, fails the check and is rethrown.
 */
package com.alnorel.android.petc;

import android.text.TextUtils;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.petc.exception.PetcNotConnectedException;
import com.alnorel.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

class PetcRetryTransformer<T>
        implements Observable.Transformer<T, T> {

    private static final String LOG_TAG = "PetcRetryTransformer";
    // Extra attempt slot so the last failure is also paired and rethrown
    private static final int ADDITIONAL_RETRY_COUNT = 1;

    private final long mRetryDelayMs;
    private final int mRetryCount;
    private final String mOperationTag;

    public PetcRetryTransformer(String operationTag, int retryCount, long retryDelayMs) {
        // Validation: the tag must be non-empty, and the count and the delay must each be at least
        // 1.
        if (TextUtils.isEmpty(operationTag)) {
            throw new IllegalArgumentException("Operation tag have to be not null");
        }
        if (retryCount <= 0) {
            throw new IllegalArgumentException("Retry count can't be less than 1");
        }
        if (retryDelayMs < 1) {
            throw new IllegalArgumentException("Retry delay ms can't be less than 1");
        }
        mOperationTag = operationTag;
        // For example, a retryCount of 3 becomes 4, so the range in call emits attempt numbers 1
        // through 4.
        mRetryCount = ADDITIONAL_RETRY_COUNT + retryCount;
        mRetryDelayMs = retryDelayMs;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> notifications) {
                return notifications
                        .doOnNext(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Logger.error(LogScopes.PETC, LOG_TAG, throwable.getMessage(), throwable);
                            }
                        })
                        .zipWith(
                                // Pairs each failure with its attempt number
                                Observable.range(1, mRetryCount),
                                new Func2<Throwable, Integer, Integer>() {
                                    @Override
                                    public Integer call(Throwable throwable, Integer retryCount) {
                                        // The limit mRetryCount - 1 equals the retryCount passed
                                        // to the constructor, so attempts 1 to retryCount are
                                        // retried and the extra slot always fails.
                                        if (throwable instanceof PetcNotConnectedException
                                                && retryCount <= (mRetryCount - 1)
                                                ) {
                                            return retryCount;
                                        } else {
                                            // Wrapped here and unwrapped in onErrorResumeNext below
                                            throw new RuntimeException(throwable);
                                        }
                                    }
                                }
                        )
                        .flatMap(new Func1<Integer, Observable<Long>>() {
                            @Override
                            public Observable<Long> call(Integer retryCount) {
                                // Linear backoff: attempt n waits n times the base delay, for
                                // example 2 × 500 = 1000 ms.
                                long delayTime = retryCount * mRetryDelayMs;
                                Logger.debug(LogScopes.PETC, LOG_TAG, mOperationTag + ". " + "Delay retry by " + delayTime + " ms");
                                return Observable.timer(delayTime, TimeUnit.MILLISECONDS);
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Long>>() {
                            @Override
                            public Observable<? extends Long> call(Throwable throwable) {
                                // A throwable without a cause is passed on as it is. One with a
                                // cause, such as the wrapper built in the zip step, is replaced by
                                // that cause.
                                if (throwable.getCause() == null) {
                                    return Observable.error(throwable);
                                } else {
                                    return Observable.error(throwable.getCause());
                                }
                            }
                        });
            }
        });
    }
}
