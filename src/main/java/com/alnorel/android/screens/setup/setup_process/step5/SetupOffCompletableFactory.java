/*
 * Builds, on each call, a Completable over the first value of the repository's isCubeSetupComplete
 * stream. A true value lets it complete, and a false value becomes a SetupOffNotReachedException.
 * The value must arrive within 8 seconds, then the injected transformer and a
 * RetryWithDelayTransformer tagged SetupOffFunc1, with 3 and 500 ms, are applied.
 * Step5Operators.setupOffCompletable builds the same chain statically.
 */
package com.alnorel.android.screens.setup.setup_process.step5;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.RetryWithDelayTransformer;
import com.alnorel.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

class SetupOffCompletableFactory implements Func0 {

    private Observable.Transformer<Boolean, Boolean> transformer;
    private AlnorelRepository repository;

    SetupOffCompletableFactory(Observable.Transformer<Boolean, Boolean> transformer, AlnorelRepository repository) {
        this.transformer = transformer;
        this.repository = repository;
    }

    /**
     * The class implements the raw Func0 type, so call returns the Completable as Object and
     * callers must cast it.
     */
    @Override
    public Object call() {
        return Completable.fromObservable(
                repository.isCubeSetupComplete()
                        .take(1)
                        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Boolean isSetupOffSuccessfully) {
                                Logger.d(LogScopes.SETUP, "SetupOffFunc1", "SetupOffFunc1: isSetupOffSuccessfully = " + isSetupOffSuccessfully);
                                // An empty source never reaches this check, so the Completable
                                // just completes; a null value fails here on unboxing.
                                if (!isSetupOffSuccessfully) {
                                    return Observable.error(new SetupOffNotReachedException());
                                }
                                return Observable.just(true);
                            }
                        })
                        .timeout(8000L, TimeUnit.MILLISECONDS)
                        .compose(transformer)
                        .compose(new RetryWithDelayTransformer<Boolean>("SetupOffFunc1",
                                3,
                                500L))
        );
    }

}
