/*
 * Runs step 1 over Bluetooth: ping, read device info, then the bye check, with a 500 ms pause
 * after each stage.
 */
package com.alnorel.android.screens.setup.setup_process.step1;

import com.alnorel.android.model.cube.data.CubeInfo;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;

import java.util.concurrent.TimeUnit;

import rx.Observable;

class SetupStep1BTUseCase extends SetupStep1UseCase {

    SetupStep1BTUseCase(AlnorelConnectionType alnorelConnectionType,
                        AlnorelRepository alnorelRepository) {
        super(alnorelConnectionType, alnorelRepository, "SetupStep1BTUseCase");
    }

    @Override
    protected Observable<CubeInfo> buildUseCaseObservable() {
        // Fails with IllegalArgumentException unless setAddress was called since the last build.
        validateAddress(address);

        try {
            return Observable.defer(new PingFunc0(address))
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .flatMap(new GetOwnerFunc1(address))
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .flatMap(new SendByeFunc1(address))
                    .delay(500L, TimeUnit.MILLISECONDS);
        } finally {
            // Clearing the address makes each setAddress good for exactly one build. The functions
            // already hold their own copy of the address, so the returned chain is unaffected.
            address = null;
        }
    }
}
