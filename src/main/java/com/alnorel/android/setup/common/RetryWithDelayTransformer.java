package com.alnorel.android.setup.common;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.symetec.Action1;
import com.symetec.AppLogger;
import com.symetec.Func1;
import com.symetec.Func2;
import com.symetec.Observable2;

import java.util.concurrent.TimeUnit;

/**
 * Resubscribes the source after each error, at most retryCount times, waiting longer before each
 * retry. The error that follows the last retry is passed downstream as the source's own error.
 */
public class RetryWithDelayTransformer<T> implements Observable2.Transformer<T, T> {

    private final String tag;
    private final int maxAttempts;
    private final long delayMillis;

    /**
     * Each argument is checked here, so a bad tag, count or delay fails at construction and never
     * at subscription.
     */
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
        // One slot more than the retries, so the zip has an element to pair with the error that
        // follows the last retry.
        this.maxAttempts = retryCount + 1;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable2<T> call(Observable2<T> tObservable) {
        return tObservable.retryWhen(new Func1<Observable2<? extends Throwable>, Observable2<?>>() {
            @Override
            public Observable2<?> call(Observable2<? extends Throwable> attempts) {
                return attempts
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                AppLogger.debug("RetryWithDelayTransformer", tag + ". " + throwable.getMessage());
                            }
                        })
                        .zipWith(Observable2.range(1, maxAttempts), new Func2<Throwable, Integer, Integer>() {
                            @Override
                            public Integer call(Throwable throwable, Integer integer) {
                                // Only the last slot ends retrying. With retryCount 3, errors 1 to
                                // 3 are retried and the fourth is thrown, wrapped so it can be
                                // unwrapped below.
                                if (integer > maxAttempts - 1) {
                                    throw new RuntimeException(throwable);
                                } else {
                                    return integer;
                                }
                            }
                })
                .flatMap(new Func1<Integer, Observable2<Long>>() {
                    @Override
                    public Observable2<Long> call(Integer i) {
                        // The back-off grows linearly. With 500 ms and 3 retries the waits are
                        // 500, 1000 and 1500 ms.
                        long delay = delayMillis * i;
                        AppLogger.info("RetryWithDelayTransformer", tag + ". " + "Delay retry by " + delay + " ms");
                        return Observable2.timer(
                                delay,
                                TimeUnit.MILLISECONDS
                        );
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable2<? extends Long>>() {
                    @Override
                    public Observable2<? extends Long> call(Throwable t) {
                        // Unwraps the RuntimeException thrown by the zip so subscribers see the
                        // original error. An error without a cause is passed through unchanged.
                        return t.getCause() == null ?
                                Observable2.<Long>error(t) :
                                Observable2.<Long>error(t.getCause());
                    }
                });
            }
        });
    }
}
