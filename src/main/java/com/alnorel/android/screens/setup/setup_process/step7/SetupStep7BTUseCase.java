/*
 * Bluetooth variant of step 7, which confirms a cube registration with the code set on the public
 * fields.
 */
package com.alnorel.android.screens.setup.setup_process.step7;

import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.repositories.CubeRegistrationRepository;

import rx.Observable;

/* package */ class SetupStep7BTUseCase extends SetupStep7UseCase {

    /* package */ SetupStep7BTUseCase(CubeRegistrationRepository cubeRegistrationRepository) {
        super(cubeRegistrationRepository);
    }

    @Override
    protected Observable<Cube> buildUseCaseObservable() {
        // The fields are read into locals before validation. Once the deferred call is built, the
        // finally block resets them, cubeId to -1, so each build needs fresh values and a repeat
        // build fails validation.
        final long cubeId = this.cubeId;
        final Long confirmationCode = this.confirmationCode;

        validateSetupArguments(cubeId, setupInfo);

        try {
            return Observable.defer(new ConfirmCubeRegistrationFunc0(cubeId, confirmationCode));
        } finally {
            this.cubeId = -1L;
            this.confirmationCode = null;
            this.setupInfo = null;
        }
    }
}
