/*
 * Static builders for two step 5 device checks. The bye check reads one value from
 * isFirmwareUpToDate, and the setup-off check reads one from isWifiConnected; each turns false
 * into its own exception. Both add an 8 second timeout, the caller's transformer and a retry
 * wrapper, in that order. The Completable variants keep only completion or error from the
 * Observable ones.
 */
package com.alnorel.android.setup.screens.setup.step5;

import rx.Completable;
import rx.functions.Func1;
import com.symetec.PlottLogger;
import rx.Observable;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.ByeNotReachedException;
import com.alnorel.android.setup.common.RetryWithDelayTransformer;

import java.util.concurrent.TimeUnit;

public class Step5Operators {

    private static final String TAG = "Step5Operators";

    /**
     * Completes when sendByeSingle emits its true value, and fails with whatever error that stream
     * ends with.
     */
    public static Completable sendByeCompletable(AlnorelRepository repository, final Observable.Transformer<Boolean, Boolean> transformer) {
        return sendByeSingle(repository, transformer)
                .toCompletable();
    }

    /**
     * Returns an Observable that emits true once on success. A false reading becomes
     * ByeNotReachedException before the timeout and both transformers apply.
     */
    public static Observable<Boolean> sendByeSingle(AlnorelRepository repository, final Observable.Transformer<Boolean, Boolean> transformer) {
        return repository
                .isFirmwareUpToDate()
                .take(1)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean isSentByeSuccessfully) {
                        PlottLogger.info(TAG, "SendByeCompletableFactory(Step5): isSentByeSuccessfully = " + isSentByeSuccessfully);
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
                ));
    }

    /**
     * Completes or fails exactly as setupOffSingle does, dropping its emitted true.
     */
    public static Completable setupOffCompletable(AlnorelRepository repository, Observable.Transformer<Boolean, Boolean> transformer) {
        return setupOffSingle(repository, transformer)
                .toCompletable();
    }

    /**
     * Emits true once when isWifiConnected reports true. A false reading becomes
     * SetupOffNotReachedException, which the caller's transformer and the retry wrapper receive as
     * an error.
     */
    public static Observable<Boolean> setupOffSingle(AlnorelRepository repository, final Observable.Transformer<Boolean, Boolean> transformer) {
        return repository
                .isWifiConnected()
                .take(1)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean isSetupOffSuccessfully) {
                        PlottLogger.info(TAG, "SetupOffFunc1: isSetupOffSuccessfully = " + isSetupOffSuccessfully);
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
                ));
    }
}
