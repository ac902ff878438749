/*
 * Creates a Completable that reads one value from the repository's isWifiConnected stream and
 * fails with SetupOffNotReachedException when that value is false. The wait is limited to 8
 * seconds, then the caller's transformer and a retry wrapper are composed on. The result keeps
 * only completion or error.
 */
package com.alnorel.android.setup.screens.setup.step5;

import rx.Completable;
import rx.functions.Func0;
import rx.functions.Func1;
import com.symetec.PlottLogger;
import rx.Observable;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.RetryWithDelayTransformer;

import java.util.concurrent.TimeUnit;

class SetupOffCompletableFactory implements Func0<Completable> {

    private static final String TAG = "SetupOffFunc1";

    private AlnorelRepository repository;
    private Observable.Transformer<Boolean, Boolean> transformer;

    /**
     * The caller's transformer runs after the timeout and before the retry wrapper.
     */
    SetupOffCompletableFactory(AlnorelRepository repository, Observable.Transformer<Boolean, Boolean> transformer) {
        this.repository = repository;
        this.transformer = transformer;
    }

    @Override
    public Completable call() {
        return repository
                .isWifiConnected()
                .take(1)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean isSetupOffSuccessfully) {
                        PlottLogger.info(TAG, "SetupOffFunc1: isSetupOffSuccessfully = " + isSetupOffSuccessfully);
                        // A false reading becomes an error instead of a value, so the operators
                        // after this stage handle it as a failure.
                        if (!isSetupOffSuccessfully) {
                            return Observable.error(new SetupOffNotReachedException());
                        }

                        return Observable.just(true);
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
