/*
 * Builds, on each call, a Completable over the first value of the repository's isFirmwareUpdating
 * stream. A true value lets it complete, and a false value becomes a ByeNotReachedException. The
 * value must arrive within 8 seconds. The injected transformer and then a
 * RetryWithDelayTransformer, given this class's tag, 3 and 500 ms, are applied after that.
 * Step5Operators.sendBye builds the same chain as a plain Observable.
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
import rx.functions.Func0;
import rx.functions.Func1;

public class SendByeCompletableFactory implements Func0 {

    private Observable.Transformer<Boolean, Boolean> transformer;
    private AlnorelRepository repository;

    SendByeCompletableFactory(Observable.Transformer<Boolean, Boolean> transformer, AlnorelRepository repository) {
        this.transformer = transformer;
        this.repository = repository;
    }

    /**
     * The class implements the raw Func0 type, so call returns the Completable as Object and
     * callers need a cast.
     */
    @Override
    public Object call() {
        return Completable.fromObservable(
                repository.isFirmwareUpdating()
                        .take(1)
                        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Boolean isSentByeSuccessfully) {
                                Logger.d(LogScopes.SETUP, "SendByeCompletableFactory", "SendByeCompletableFactory(Step5): isSentByeSuccessfully = " + isSentByeSuccessfully);
                                // If the source completes with no value, take(1) ends before this
                                // point and the Completable completes unchecked; a null value
                                // fails here on unboxing.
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
                                500L))

        );
    }

}
