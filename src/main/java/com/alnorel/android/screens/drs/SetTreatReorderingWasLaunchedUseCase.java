/*
 * Records a launch for a cube through the repository, taking the id from a field that is set
 * before each build.
 */
package com.alnorel.android.screens.drs;

import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;

class SetTreatReorderingWasLaunchedUseCase extends UseCase<Void> {

    long cubeId;
    private final TreatReorderingRepository repository;

    SetTreatReorderingWasLaunchedUseCase(TreatReorderingRepository treatReorderingRepository) {
        if (treatReorderingRepository == null) {
            throw new IllegalArgumentException("treatReorderingRepository shouldn't be null");
        }
        repository = treatReorderingRepository;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // The check runs before the try, so a rejected id is not reset. With the default 0 it
        // throws and cubeId stays 0, while a valid id such as 7 is used once and then becomes -1.
        checkCubeId(cubeId);

        try {
            return repository.setWasLaunched(cubeId);
        } finally {
            cubeId = -1L;
        }
    }

    static void checkCubeId(long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
    }
}
