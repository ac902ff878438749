/*
 * Loads one cube as a CubeModel. setCubeId stores a validated id; buildUseCaseObservable then asks
 * CubeRepository for that cube and maps each emitted Cube through the mapper. The id is
 * single-use: building resets it to -1, so every build needs a fresh setCubeId call first.
 */
package com.alnorel.android.screens.sharing;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;
import rx.functions.Func1;

class GetCubeUseCase extends UseCase<CubeModel> {

    private final CubeRepository cubeRepository;
    private final Mapper<Cube, CubeModel> cubeModelMapper;
    private final Func1<Cube, CubeModel> transformer = new TransformFunc1();

    /**
     * Starts at 0, so building before any setCubeId fails validation.
     */
    private long cubeId;

    GetCubeUseCase(CubeRepository cubeRepository,
                   Mapper<Cube, CubeModel> cubeModelMapper) {
        if (cubeRepository == null) {
            throw new IllegalArgumentException("CubeRepository can't be null");
        }
        if (cubeModelMapper == null) {
            throw new IllegalArgumentException("CubeModelMapper can't be null");
        }
        this.cubeRepository = cubeRepository;
        this.cubeModelMapper = cubeModelMapper;
    }

    final void setCubeId(long cubeId) {
        validateCubeId(cubeId);

        this.cubeId = cubeId;
    }

    @Override
    protected Observable<CubeModel> buildUseCaseObservable() {
        // Rechecked here because the id may be the default 0 or the -1 left by an earlier build.
        validateCubeId(cubeId);

        try {
            Observable<CubeModel> cubeModelObservable = cubeRepository
                    .getCube(cubeId)
                    .map(transformer);

            return cubeModelObservable;
        } finally {
            // Runs even if getCube throws. For example, after setCubeId(7), the first build uses 7
            // and the second throws on -1.
            cubeId = -1;
        }
    }

    private static void validateCubeId(long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Cube id can't be less than 1");
        }
    }

    /**
     * An inner, non-static class, so call can read the enclosing instance's cubeModelMapper.
     */
    private class TransformFunc1 implements Func1<Cube, CubeModel> {
        @Override
        public CubeModel call(Cube cube) {
            return cubeModelMapper.transform(cube);
        }
    }
}
