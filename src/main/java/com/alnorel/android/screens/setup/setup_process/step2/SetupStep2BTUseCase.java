/*
 * Builds the Bluetooth-path registration stream. It defers a registration-status check and chains
 * cube registration onto each item it emits, with no initial wait.
 */
package com.alnorel.android.screens.setup.setup_process.step2;

import com.alnorel.android.model.cube.data.CubeInfo;
import com.alnorel.android.repositories.CubeRegistrationRepository;

import rx.Observable;

class SetupStep2BTUseCase extends SetupStep2UseCase {

    SetupStep2BTUseCase(CubeRegistrationRepository registrationRepository) {
        super(registrationRepository);
    }

    @Override
    protected Observable<CubeInfo> buildUseCaseObservable() {
        final CubeInfo cubeInfo = this.cubeInfo;
        checkArguments(cubeInfo, setupInfo);

        try {
            return Observable.defer(new CheckIsCubeRegisteredFunc0(registrationRepository, cubeInfo))
                    .flatMap(new RegisterCubeFunc1(registrationRepository, cubeInfo));

        } finally {
            // The finally block runs after the Observable is built, so both fields must be set
            // again before the next build. The captured local keeps the cube for the deferred
            // work.
            this.cubeInfo = null;
            this.setupInfo = null;
        }
    }

}
