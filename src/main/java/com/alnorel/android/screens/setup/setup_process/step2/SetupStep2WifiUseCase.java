/*
 * Wi-Fi path of the second setup step: it waits 8000 ms with Observable.timer, then runs the same
 * status check and registration chain as the Bluetooth variant. The timer emits a single item, so
 * the chain starts once per subscription.
 */
package com.alnorel.android.screens.setup.setup_process.step2;

import android.content.Context;

import com.alnorel.android.model.cube.data.CubeInfo;
import com.alnorel.android.repositories.CubeRegistrationRepository;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class SetupStep2WifiUseCase extends SetupStep2UseCase {

    private final Context context;

    SetupStep2WifiUseCase(Context context, CubeRegistrationRepository registrationRepository) {
        super(registrationRepository);

        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        this.context = context;
    }

    @Override
    protected Observable<CubeInfo> buildUseCaseObservable() {
        final CubeInfo cubeInfo = this.cubeInfo;
        checkArguments(cubeInfo, setupInfo);

        try {
            // The wait starts on subscription, not when this method returns, and unsubscribing
            // during it means neither server call is made.
            return Observable.timer(8000L, TimeUnit.MILLISECONDS)
                    .flatMap(new Func1() {
                        @Override
                        public Object call(final Object o) {
                            // Uses the captured local, because the cubeInfo field is already null
                            // by the time the timer fires.
                            return Observable.defer(new CheckIsCubeRegisteredFunc0(registrationRepository, cubeInfo))
                                      .flatMap(new RegisterCubeFunc1(registrationRepository, cubeInfo));
                        }
                    });
        } finally {
            this.cubeInfo = null;
            this.setupInfo = null;
        }
    }
}
