/*
 * Wi-Fi variant of step 7. Its build matches the Bluetooth one, confirming the registration with
 * the fields set by the caller.
 */
package com.alnorel.android.screens.setup.setup_process.step7;

import android.content.Context;

import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.repositories.CubeRegistrationRepository;

import rx.Observable;

/* package */ class SetupStep7WifiUseCase extends SetupStep7UseCase {
    private final Context mContext;

    /* package */ SetupStep7WifiUseCase(Context context, CubeRegistrationRepository cubeRegistrationRepository) {
        super(cubeRegistrationRepository);
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        // Keeps the application context rather than the one passed in, so the use case does not
        // hold on to a shorter-lived context.
        mContext = context.getApplicationContext();
    }

    @Override
    protected Observable<Cube> buildUseCaseObservable() {
        final long cubeId = this.cubeId;
        final Long confirmationCode = this.confirmationCode;

        validateSetupArguments(cubeId, setupInfo);

        // The finally block runs after the deferred call has captured cubeId and the code, so
        // clearing the fields does not affect that call.
        try {
            return Observable.defer(new ConfirmCubeRegistrationFunc0(cubeId, confirmationCode));
        } finally {
            this.cubeId = -1L;
            this.confirmationCode = null;
            this.setupInfo = null;
        }
    }
}
