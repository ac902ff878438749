/*
 * Loads one cube from the repository by id. Callers set the package-private cubeId field before
 * each build, because building resets it to -1.
 */
package com.alnorel.android.screens.setup.finish;

import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;

class CubeUseCase extends UseCase<Cube> {

    private final CubeRepository cubeRepository;

    @SuppressWarnings("all")
    long cubeId;

    CubeUseCase(final CubeRepository cubeRepository) {
        if (cubeRepository == null) {
            throw new IllegalArgumentException("cubeRepository shouldn't be null");
        }
        this.cubeRepository = cubeRepository;
    }

    @Override
    protected Observable<Cube> buildUseCaseObservable() {
        // Validation runs before the try block. An id below 1, such as the -1 left by the previous
        // build, throws IllegalArgumentException before reaching the repository.
        validateCubeId(cubeId);
        try {
            return cubeRepository.getCube(cubeId);
        } finally {
            cubeId = -1;
        }
    }

    static void validateCubeId(long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
    }
}
