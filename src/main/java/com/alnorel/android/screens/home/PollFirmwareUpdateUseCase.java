/*
 * Polls the parent use case's firmware check until the cube reports that it is no longer updating,
 * and then emits false. Each true result becomes a FirmwareIsUpdatingException. retryWhen catches
 * that exception, waits 7.5 seconds and resubscribes to the same chain, so every poll reuses the
 * cube id captured at build time. Any other error ends polling, and the whole run fails with a
 * timeout after 15 minutes.
 */
package com.alnorel.android.screens.home;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;

public class PollFirmwareUpdateUseCase extends RestoreAndCheckFirmwareUpdateUseCase {

    PollFirmwareUpdateUseCase(CubeRepository cubeRepository) {
        super(cubeRepository);
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        Observable<Boolean> updateObservable = super.buildUseCaseObservable();
        // Turning true into an error drives the retry loop below, while false passes through and
        // completes the sequence.
        updateObservable = updateObservable.flatMap(new RetryIfTrueFunc1());
        Action1<Throwable> logErrorAction = new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                Logger.error(LogScopes.HOME, "PollFirmwareUpdateUseCase", "Polling failed", e);
            }
        };

        // Logs errors passing through the sequence
        return updateObservable.doOnError(logErrorAction)
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable
                        .doOnNext(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Throwing here makes the notification stream fail, so retryWhen
                                // passes the wrapped error downstream instead of resubscribing.
                                if (!(throwable instanceof FirmwareIsUpdatingException)) {
                                    throw new RuntimeException(throwable);
                                }
                            }
                        })
                        .delay(7500L, TimeUnit.MILLISECONDS);
                    }
                })
                .timeout(15L, TimeUnit.MINUTES);
    }

    private static class RetryIfTrueFunc1 implements Func1<Boolean, Observable<Boolean>> {
        @Override
        public Observable<Boolean> call(Boolean isUpdating) {
            if (isUpdating) {
                return Observable.error(new FirmwareIsUpdatingException());
            } else {
                return Observable.just(false);
            }
        }
    }
}
