/*
 * Second-step use case for QR setup; it does no registration work.
 */
package com.alnorel.android.setup.screens.setup.step2;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import rx.Observable;
import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;

class SetupStep2QRUseCase extends SetupStep2UseCase {

    SetupStep2QRUseCase(@NonNull final CubeRegistrationRepository repository) {
        super(repository);
    }

    @Override
    protected Observable<Pair<CubeInfo, Cube>> buildUseCaseObservable() {
        // Completes at once without emitting, so subscribers get onCompleted and never a pair; the
        // stored info is neither checked nor cleared.
        return Observable.empty();
    }
}
