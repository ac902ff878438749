/*
 * QR variant of step 7, built the same way as the Bluetooth one. It validates the values stored by
 * configure, defers the confirm-registration request with the captured ids, and then resets the
 * stored values, so each build needs a fresh configure call.
 */
package com.alnorel.android.setup.screens.setup.step7;

import androidx.annotation.NonNull;

import rx.Observable;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;

class SetupStep7QRUseCase extends SetupStep7UseCase {

    SetupStep7QRUseCase(@NonNull CubeRegistrationRepository cubeRegistrationRepository) {
        super(cubeRegistrationRepository);
    }

    @Override
    protected Observable<Cube> buildUseCaseObservable() {
        final long cubeId = getCubeId();
        final Long setupIntentId = getSetupIntentId();
        final SetupInfo setupInfo = getSetupInfo();
        validateRegistration(cubeId, setupIntentId, setupInfo);

        try {
            return Observable.defer(this.new ConfirmCubeRegistrationFunc0(cubeId, setupIntentId));
        } finally {
            setCubeId(-1L);
            setSetupIntentId(null);
            setSetupInfo(null);
        }
    }
}
