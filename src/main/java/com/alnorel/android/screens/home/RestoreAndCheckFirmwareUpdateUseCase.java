/*
 * Checks whether a cube's firmware is updating and stores that flag in the repository before
 * emitting it. The chain runs a connection check, then a status check, then flag storage. A
 * disconnected cube yields false with nothing stored, and a failed store becomes an error.
 * setCubeId must be called before each build, because the build captures the id and then resets
 * the field to 0.
 */
package com.alnorel.android.screens.home;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.logger.Logger;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class RestoreAndCheckFirmwareUpdateUseCase extends UseCase<Boolean> {

    protected long cubeId;

    private final CubeRepository cubeRepository;

    RestoreAndCheckFirmwareUpdateUseCase(CubeRepository cubeRepository) {
        super();
        if (cubeRepository == null) {
            throw new IllegalArgumentException("cubeRepository shouldn't be null");
        }
        this.cubeRepository = cubeRepository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        try {
            // The id is captured so the subscribed chain keeps it after the finally block clears
            // the field, and resubscribing to the returned chain reuses this same id.
            final long cubeId = this.cubeId;
            return cubeRepository.isCubeConnected(cubeId)
                    .flatMap(new CheckIfTrueFunc1(cubeId))
                    .doOnNext(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean isUpdating) {
                            Logger.info(LogScopes.HOME, "RestoreAndCheckFirmwareUpdateUseCase",
                                    "Firmware is updating = " + isUpdating + ", cubeId = " + cubeId);
                        }
                    });
        } finally {
            // This runs once the chain is built, not once it completes, so a second build without
            // a new setCubeId call sees 0.
            cubeId = 0;
        }
    }

    public final void setCubeId(long cubeId) {
        // Ids of 0 or below are rejected, so setCubeId(0) and setCubeId(-5) both throw.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId shouldn't be less than 1L: " + cubeId);
        }
        this.cubeId = cubeId;
    }

    private class CheckIfTrueFunc1 implements Func1<Boolean, Observable<Boolean>> {
        private final long cubeId;

        public CheckIfTrueFunc1(long cubeId) {

            this.cubeId = cubeId;
        }

        @Override
        public Observable<Boolean> call(Boolean isConnected) {
            if (isConnected) {
                return cubeRepository.checkCubeStatus(cubeId).flatMap(new CheckFirmwareFunc1(cubeId));
            } else {
                return Observable.just(false);
            }
        }
    }

    private class CheckFirmwareFunc1 implements Func1<Boolean, Observable<Boolean>> {
        private final long cubeId;

        public CheckFirmwareFunc1(long cubeId) {
            this.cubeId = cubeId;
        }

        @Override
        public Observable<Boolean> call(Boolean isUpdating) {
            // A null status is stored as false, and the value forwarded for emission is the one
            // received here, unchanged.
            return cubeRepository.updateCubeFlag(cubeId, isUpdating == null ? false : isUpdating)
                    .flatMap(new StoringResultToUpdatingValueFunc1(isUpdating));
        }
    }

    private static class StoringResultToUpdatingValueFunc1 implements Func1<Boolean, Observable<Boolean>> {

        private final Boolean result;

        StoringResultToUpdatingValueFunc1(Boolean result) {
            this.result = result;
        }

        @Override
        public Observable<Boolean> call(Boolean isStored) {
            // Only an explicit true from the store counts as success; false or null fails the
            // whole chain.
            if (isStored != null && isStored) {
                return Observable.just(result);
            } else {
                return Observable.error(new RuntimeException("Storing firmware updating flag failed"));
            }
        }
    }
}
