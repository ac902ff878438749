/*
 * Asks the cube repository whether a cube's firmware is updating, stores that flag back through
 * the repository, and emits the flag once storing succeeds. The caller must call setCubeId before
 * each execution, because building the observable resets the field to 0. The chain checks and logs
 * the status, stores it through StoreFirmwareFunc1, then StoringResultToUpdatingValueFunc1 turns
 * the store result into the original flag or an error.
 */
package com.alnorel.android.screens.setup.finish;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.logger.Logger;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

class CheckAndStoreFirmwareUpdateUseCase extends UseCase<Boolean> {

    private final CubeRepository cubeRepository;

    @SuppressWarnings("all")
    protected long cubeId;

    public CheckAndStoreFirmwareUpdateUseCase(CubeRepository cubeRepository) {
        if (cubeRepository == null) {
            throw new IllegalArgumentException("cubeRepository shouldn't be null");
        }
        this.cubeRepository = cubeRepository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        try {
            // The id is copied before the finally block clears the field. The logging callbacks
            // run later, on emission, and still print the right value.
            final long cubeId = this.cubeId;
            return cubeRepository.checkCubeStatus(this.cubeId)
                    .doOnNext(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean isUpdating) {
                            Logger.info(LogScopes.FIRMWARE_UPDATE, "CheckAndStoreFirmwareUpdateUseCase",
                                    "API is updating = " + isUpdating + ", cubeId = " + cubeId);
                        }
                    }).flatMap(new StoreFirmwareFunc1(this.cubeId))
                    .doOnNext(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean bool) {
                            Logger.info(LogScopes.FIRMWARE_UPDATE, "CheckAndStoreFirmwareUpdateUseCase",
                                    "Firmware is stored = " + bool + ", cubeId = " + cubeId);
                        }
                    });
        } finally {
            // Clearing to 0 means a second build without a new setCubeId call no longer carries
            // the previous id.
            cubeId = 0;
        }
    }

    public final void setCubeId(long cubeId) {
        // Only positive ids are accepted, so setCubeId(0) or any negative value throws
        // IllegalArgumentException.
        if (cubeId < 1L) {
            throw new IllegalArgumentException("cubeId shouldn't be less than 1L: " + cubeId);
        }
        this.cubeId = cubeId;
    }

    private class StoreFirmwareFunc1 implements Func1<Boolean, Observable<Boolean>> {

        private final long cubeId;

        public StoreFirmwareFunc1(long cubeId) {
            this.cubeId = cubeId;
        }

        @Override
        public Observable<Boolean> call(Boolean isUpdating) {
            Logger.info(LogScopes.SETUP, "CheckAndStoreFirmwareUpdateUseCase",
                    "StoreFirmwareFunc1#call() with " + (isUpdating == null ? false : isUpdating));
            // A null status is stored as false, but the null itself is handed on and re-emitted
            // after a successful store.
            return cubeRepository.updateCubeFlag(cubeId, isUpdating == null ? false : isUpdating)
                    .flatMap(new StoringResultToUpdatingValueFunc1(isUpdating));
        }
    }

    private static class StoringResultToUpdatingValueFunc1 implements Func1<Boolean, Observable<Boolean>> {

        private final Boolean updateFlag;

        StoringResultToUpdatingValueFunc1(Boolean updateFlag) {
            this.updateFlag = updateFlag;
        }

        @Override
        public Observable<Boolean> call(Boolean result) {
            // Only a stored result of true lets the original flag through; false or null fails the
            // stream. For example, a check of true with a store result of false gives a
            // RuntimeException instead of true.
            if (result != null && result) {
                return Observable.just(updateFlag);
            } else {
                return Observable.error(new RuntimeException("Storing firmware updating flag failed"));
            }
        }
    }
}
