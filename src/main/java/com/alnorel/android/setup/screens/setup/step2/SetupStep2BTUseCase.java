/*
 * Registers a cube that was found over Bluetooth. It reads and checks the info stored by
 * setCubeAndSetupInfo, then builds a deferred registration-status check that feeds the
 * registration call. Afterwards it clears the stored info, so every run needs fresh input.
 */
package com.alnorel.android.setup.screens.setup.step2;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import rx.Observable;
import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;

class SetupStep2BTUseCase extends SetupStep2UseCase {

    SetupStep2BTUseCase(@NonNull final CubeRegistrationRepository repository) {
        super(repository);
    }

    @Override
    protected Observable<Pair<CubeInfo, Cube>> buildUseCaseObservable() {
        final CubeInfo cubeInfo = getCubeInfo();
        final SetupInfo setupInfo = getSetupInfo();
        // Throws IllegalArgumentException if setCubeAndSetupInfo was not called since the last
        // build, because the finally block below nulls both fields.
        validateInfo(cubeInfo, setupInfo);
        try {
            return Observable.defer(
                    new CheckIsCubeRegisteredFunc0(getRepository(), cubeInfo)
            ).flatMap(new RegisterCubeFunc1(getRepository(), cubeInfo));
        } finally {
            setCubeInfo(null);
            setSetupInfo(null);
        }
    }
}
