/*
 * Fetches a cube's firmware fix data from the repository as an Observable. setCubeId must be
 * called before each execution, because building the observable consumes the id by resetting it to
 * -1. A second build without a new id therefore fails validation.
 */
package com.alnorel.android.screens.setup.fix4k;

import com.alnorel.android.model.cube.data.FirmwareFixData;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;

@SuppressWarnings("WeakerAccess")
public class GetHealthStatusUseCase extends UseCase<FirmwareFixData> {

    private final CubeRepository repository;

    private long cubeId;

    public GetHealthStatusUseCase(CubeRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("repository == null");
        }
        this.repository = repository;
    }

    public final void setCubeId(long cubeId) {
        validateCubeId(cubeId);
        this.cubeId = cubeId;
    }

    @Override
    protected Observable<FirmwareFixData> buildUseCaseObservable() {
        validateCubeId(cubeId);
        try {
            return repository.getFirmwareFixData(cubeId);
        } finally {
            // Runs whether the repository call returns or throws. For example, setCubeId(42)
            // followed by one build works, but a second build sees -1 and throws.
            cubeId = -1;
        }
    }

    /**
     * Rejects ids below 1, which covers both the default 0 and the reset value -1.
     */
    private static void validateCubeId(long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
    }
}
