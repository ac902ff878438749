package com.alnorel.android.setup.screens.setup.step5;

import com.symetec.Completable;
import com.symetec.Func0;
import com.symetec.Func1;
import com.symetec.Logger;
import com.symetec.Observable2;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.RetryWithDelayTransformer;

import java.util.concurrent.TimeUnit;

/**
 * Completes once the first value of isWifiConnected is true. False becomes
 * SetupOffNotReachedException so the retry layers try again. This is the same chain as
 * Step5Operators.setupOffSingle.
 */
class SetupOffCompletableFactory implements Func0<Completable> {

    private static final String TAG = "SetupOffFunc1";

    private AlnorelRepository repository;
    private Observable2.Transformer<Boolean, Boolean> transformer;

    @Override
    public Completable call() {
        return repository
                .isWifiConnected()
                .take(1)
                .flatMap(new Func1<Boolean, Observable2<Boolean>>() {
                    @Override
                    public Observable2<Boolean> call(Boolean isSetupOffSuccessfully) {
                        Logger.info(TAG, "SetupOffFunc1: isSetupOffSuccessfully = " + isSetupOffSuccessfully);
                        // A null Boolean throws NullPointerException on unboxing, failing the
                        // attempt.
                        if (!isSetupOffSuccessfully) {
                            return Observable2.error(new SetupOffNotReachedException());
                        }

                        return Observable2.just(true);
                    }
                })
                .timeout(8000, TimeUnit.MILLISECONDS)
                .compose(transformer)
                .compose(new RetryWithDelayTransformer<>(
                        "SetupOffFunc1",
                        3,
                        500
                ))
                .toCompletable();
    }
}
