/*
 * Static forms of the step 5 repository checks. Each takes the first Boolean from a repository
 * stream and turns true into a single true and false into a step-specific exception. It then
 * applies an 8-second timeout, the caller's transformer and a RetryWithDelayTransformer given a
 * tag, 3 and 500 ms. The bye check stays an Observable, so SetupStep5Part1WifiUseCase can flatMap
 * it into its sequence, while the Completable forms only report completion or error.
 */
package com.alnorel.android.screens.setup.setup_process.step5;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.ByeNotReachedException;
import com.alnorel.android.screens.setup.common.RetryWithDelayTransformer;
import com.alnorel.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.Observable;
import rx.functions.Func1;

public class Step5Operators {

    /**
     * On success it emits one true; the timeout sits before the caller's transformer and the retry
     * transformer, so it bounds the wait for the isFirmwareUpdating value.
     */
    public static Observable<Boolean> sendBye(AlnorelRepository repository,
                                              Observable.Transformer<Boolean, Boolean> transformer) {
        return repository.isFirmwareUpdating()
                .take(1)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean isSentByeSuccessfully) {
                        Logger.d(LogScopes.SETUP, "Step5Operators", "SendByeCompletableFactory(Step5): isSentByeSuccessfully = " + isSentByeSuccessfully);
                        // An empty source skips this check and the stream completes with no item;
                        // a null value fails on unboxing and ends the stream with an error.
                        if (!isSentByeSuccessfully) {
                            return Observable.error(new ByeNotReachedException());
                        }
                        return Observable.just(true);
                    }
                })
                .timeout(8000L, TimeUnit.MILLISECONDS)
                .compose(transformer)
                .compose(new RetryWithDelayTransformer<Boolean>("SendByeCompletableFactory(Step5)",
                        3,
                        500L));
    }

    /**
     * The emitted true is dropped by the Completable, which reports only completion or the error.
     */
    public static Completable sendByeCompletable(AlnorelRepository repository,
                                                 Observable.Transformer<Boolean, Boolean> transformer) {
        return Completable.fromObservable(sendBye(repository, transformer));
    }

    /**
     * Same pattern as sendBye but over isCubeSetupComplete, failing with
     * SetupOffNotReachedException and tagging the retry transformer SetupOffFunc1.
     */
    public static Completable setupOffCompletable(AlnorelRepository repository,
                                                  Observable.Transformer<Boolean, Boolean> transformer) {
        return Completable.fromObservable(
                repository.isCubeSetupComplete()
                        .take(1)
                        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Boolean isSetupOffSuccessfully) {
                                Logger.d(LogScopes.SETUP, "Step5Operators", "SetupOffFunc1: isSetupOffSuccessfully = " + isSetupOffSuccessfully);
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
