package com.alnorel.android.setup.screens.setup.step5;

import com.symetec.Completable;
import com.symetec.Func0;
import com.symetec.Func1;
import com.symetec.Logger;
import com.symetec.Observable2;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.ByeNotReachedException;
import com.alnorel.android.setup.common.RetryWithDelayTransformer;

import java.util.concurrent.TimeUnit;

/**
 * Completes once the first value of isFirmwareUpToDate is true. False becomes
 * ByeNotReachedException so the retry layers try again. This is the same chain as
 * Step5Operators.sendByeSingle.
 */
public class SendByeCompletableFactory implements Func0<Completable> {

    private static final String TAG = "SendByeCompletableFactory";

    private AlnorelRepository repository;
    private Observable2.Transformer<Boolean, Boolean> transformer;

    @Override
    public Completable call() {
        return repository
                .isFirmwareUpToDate()
                .take(1)
                .flatMap(new Func1<Boolean, Observable2<Boolean>>() {
                    @Override
                    public Observable2<Boolean> call(Boolean isSentByeSuccessfully) {
                        Logger.info(TAG, "SendByeCompletableFactory(Step5): isSentByeSuccessfully = " + isSentByeSuccessfully);
                        // A null Boolean throws NullPointerException on unboxing, which also fails
                        // the attempt.
                        if (!isSentByeSuccessfully) {
                            return Observable2.error(new ByeNotReachedException());
                        }

                        return Observable2.just(true);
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
