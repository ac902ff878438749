/*
 * Builds the stream that loads one page of followed cubes. updateRange stores an offset and limit,
 * and each execution then runs four steps in order: it validates the range, asks the repository
 * for that page, converts the Cube list to CubeModel objects and resets the range. The reset sets
 * both values to -1, so updateRange must be called again before every execution or validateRange
 * throws.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.repositories.FollowingCubesRepository;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

@PerActivity
public final class FollowingCubeListUseCase extends UseCase<List<CubeModel>> {

    private final FollowingCubesRepository repository;
    private final Mapper<Cube, CubeModel> converter;

    /**
     * The page the next execution asks for. Both fields start at 0, so executing before
     * updateRange fails on the limit check.
     */
    private int offset;
    private int limit;

    private final Action0 clearDataAction = new ClearDataAction0();
    private final Func1<List<Cube>, List<CubeModel>> cubeConverter = new ConverterFunc1();

    FollowingCubeListUseCase(final FollowingCubesRepository repository,
                             final Mapper<Cube, CubeModel> mapper) {
        if (repository == null) {
            throw new IllegalArgumentException("FollowingCubesRepository can't be null");
        }
        this.repository = repository;

        if (mapper == null) {
            throw new IllegalArgumentException("CubeModelMapper can't be null");
        }
        this.converter = mapper;
    }

    public final void updateRange(final int offset, final int limit) {
        validateRange(offset, limit);

        this.offset = offset;
        this.limit = limit;
    }

    @Override
    protected final Observable<List<CubeModel>> buildUseCaseObservable() {
        // The range is checked again here because the fields may still hold -1 from the previous
        // run's reset.
        validateRange(offset, limit);
        return repository.getFollowingCubes(offset, limit)
                .map(cubeConverter)
                .doAfterTerminate(clearDataAction);
    }

    /**
     * Both updateRange and buildUseCaseObservable use this check. Offset 0 with limit 1 passes,
     * while an offset of -1 or a limit of 0 throws IllegalArgumentException.
     */
    private static void validateRange(final int offset, final int limit) {
        if (offset < 0) {
            throw new IllegalArgumentException("Offset can't be less than 0");
        }

        if (limit <= 0) {
            throw new IllegalArgumentException("Limit can't be less than 1");
        }
    }

    private class ConverterFunc1 implements Func1<List<Cube>, List<CubeModel>> {

        @Override
        public List<CubeModel> call(List<Cube> cubeApiList) {
            return converter.transform(cubeApiList);
        }
    }

    private class ClearDataAction0 implements Action0 {

        @Override
        public void call() {
            // This runs after the stream completes or fails, so a later execution cannot reuse the
            // old page without a new updateRange call.
            offset = -1;
            limit = -1;
        }
    }
}
