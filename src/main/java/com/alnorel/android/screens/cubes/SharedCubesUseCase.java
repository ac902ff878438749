/*
 * Fetches one page of friend cubes from the public cubes repository and maps them to CubeModel for
 * the UI. A caller must call setPaging before each run. buildUseCaseObservable validates beforeId
 * and limit, and once the stream ends, successfully or with an error, the terminate action sets
 * both to -1. A later build without new paging therefore throws IllegalArgumentException.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.repositories.PublicCubesRepository;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

@PerActivity
public final class SharedCubesUseCase extends UseCase<List<CubeModel>> {

    private final PublicCubesRepository repository;
    private final Mapper<Cube, CubeModel> cubeMapper;
    /**
     * The converter and the terminate action are created once and reused by every stream built.
     */
    private final Func1<List<Cube>, List<CubeModel>> converter = new ConverterFunc1();
    private final Action0 clearDataAction = new ClearDataAfterTerminateAction0();

    private long beforeId;
    private int limit;

    public SharedCubesUseCase(
            PublicCubesRepository repository,
            Mapper<Cube, CubeModel> cubeMapper) {

        if (repository == null) {
            throw new IllegalArgumentException("PublicCubesRepository can't be null");
        }
        this.repository = repository;
        if (cubeMapper == null) {
            throw new IllegalArgumentException("CubeModelMapper can't be null");
        }
        this.cubeMapper = cubeMapper;
    }

    @Override
    protected final Observable<List<CubeModel>> buildUseCaseObservable() {
        // Checked again at build time because the end of an earlier stream may have reset the
        // paging to -1.
        validateParams(beforeId, limit);

        // Asks for the FRIEND type with the cursor and page size, for example beforeId 0 and limit
        // 12 on the presenter's first page.
        return repository.getPublicCubesByType(
                beforeId, limit,
                PublicCubesRepository.Type.FRIEND
        )
        .map(converter)
        .doAfterTerminate(clearDataAction);
    }

    public final void setPaging(long beforeId, int limit) {
        validateParams(beforeId, limit);

        this.beforeId = beforeId;
        this.limit = limit;
    }

    private final class ClearDataAfterTerminateAction0 implements Action0 {

        @Override
        public final void call() {
            beforeId = -1;
            limit = -1;
        }
    }

    private final class ConverterFunc1 implements Func1<List<Cube>, List<CubeModel>> {

        @Override
        public final List<CubeModel> call(List<Cube> cubes) {
            return cubeMapper.transform(cubes);
        }
    }

    private static void validateParams(long beforeId, int limit) {
        // A beforeId of zero is allowed and means a first page; limit must be at least 1.
        if (beforeId < 0) {
            throw new IllegalArgumentException("BeforeId can't be less than 0");
        }
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit can't be less than 1");
        }
    }
}
