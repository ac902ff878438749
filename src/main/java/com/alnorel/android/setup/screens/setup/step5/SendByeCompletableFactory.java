/*
 * Creates, on each call, a Completable that takes one value from the repository's
 * isFirmwareUpToDate stream and fails with ByeNotReachedException when that value is false. It
 * limits the wait to 8 seconds, then applies the caller's transformer and a retry wrapper. Only
 * success or an error reaches the subscriber, because toCompletable drops the emitted true.
 */
package com.alnorel.android.setup.screens.setup.step5;

import rx.Completable;
import rx.functions.Func0;
import rx.functions.Func1;
import com.symetec.PlottLogger;
import rx.Observable;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.ByeNotReachedException;
import com.alnorel.android.setup.common.RetryWithDelayTransformer;

import java.util.concurrent.TimeUnit;

public class SendByeCompletableFactory implements Func0<Completable> {

    private static final String TAG = "SendByeCompletableFactory";

    private AlnorelRepository repository;
    private Observable.Transformer<Boolean, Boolean> transformer;

    /**
     * The transformer supplied here is composed after the 8 s timeout and before the retry
     * wrapper.
     */
    SendByeCompletableFactory(AlnorelRepository repository, Observable.Transformer<Boolean, Boolean> transformer) {
        this.repository = repository;
        this.transformer = transformer;
    }

    @Override
    public Completable call() {
        return repository
                .isFirmwareUpToDate()
                .take(1)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean isSentByeSuccessfully) {
                        PlottLogger.info(TAG, "SendByeCompletableFactory(Step5): isSentByeSuccessfully = " + isSentByeSuccessfully);
                        // A false reading becomes an error instead of a value, so the operators
                        // after this stage handle it as a failure.
                        if (!isSentByeSuccessfully) {
                            return Observable.error(new ByeNotReachedException());
                        }

                        return Observable.just(true);
                    }
                })
                .timeout(8000, TimeUnit.MILLISECONDS)
                .compose(transformer)
                .compose(new RetryWithDelayTransformer<>(
                        "SendByeCompletableFactory(Step5)",
                        3,
                        500
                ))
                .toCompletable();
    }
}
