/*
 * Bluetooth variant of step 7. It reads the values stored by configure, checks them again, and
 * defers the shared confirm-registration request using the cube id and setup intent id captured at
 * build time. The finally block resets the stored values, so configure must run again before the
 * next build.
 */
package com.alnorel.android.setup.screens.setup.step7;

import androidx.annotation.NonNull;

import rx.Observable;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;

class SetupStep7BTUseCase extends SetupStep7UseCase {

    SetupStep7BTUseCase(@NonNull CubeRegistrationRepository cubeRegistrationRepository) {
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
