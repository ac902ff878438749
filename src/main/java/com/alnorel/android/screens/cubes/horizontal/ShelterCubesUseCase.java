/*
 * Fetches one page of shelter-type public cubes from the repository and maps them to CubeModel
 * instances. Callers set the page with loadPage and then execute. buildUseCaseObservable re-checks
 * the stored arguments, and once the stream terminates they are reset to -1, so each execution
 * needs a fresh loadPage call or the build throws IllegalArgumentException.
 */
package com.alnorel.android.screens.cubes.horizontal;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.repositories.PublicCubesRepository;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

class ShelterCubesUseCase extends UseCase<List<CubeModel>> {
    private final Func1<List<Cube>, List<CubeModel>> converter = new ConverterFunc1();
    private final Action0 clearDataAction = new ClearDataAfterTerminateAction0();
    private final PublicCubesRepository publicCubesRepository;
    private final Mapper<Cube, CubeModel> cubeModelMapper;

    /**
     * Together with limit, this holds the page set by the last loadPage call; both fields become
     * -1 after a request terminates.
     */
    private long beforeId;
    private int limit;

    public ShelterCubesUseCase(PublicCubesRepository publicCubesRepository,
                               Mapper<Cube, CubeModel> cubeModelMapper) {
        if (publicCubesRepository == null) {
            throw new IllegalArgumentException("publicCubesRepository can't be null");
        }
        this.publicCubesRepository = publicCubesRepository;
        if (cubeModelMapper == null) {
            throw new IllegalArgumentException("cubeModelMapper can't be null");
        }
        this.cubeModelMapper = cubeModelMapper;
    }

    /**
     * @param beforeId id of a cube to request previous page cubes.
     *                 Default value is 0 which means no beforeId.
     * @throws IllegalArgumentException if beforeId < 0 or limit < 1
     */
    public final void loadPage(long beforeId, int limit) {
        validateArguments(beforeId, limit);
        this.beforeId = beforeId;
        this.limit = limit;
    }

    @Override
    protected final Observable<List<CubeModel>> buildUseCaseObservable() {
        validateArguments(beforeId, limit);

        // Example: after loadPage(29, 12) this requests up to 12 shelter cubes before id 29.
        // doAfterTerminate runs after success and after error alike.
        return publicCubesRepository.getPublicCubesByType(beforeId, limit, PublicCubesRepository.Type.SHELTER)
                .map(converter)
                .doAfterTerminate(clearDataAction);
    }

    private static void validateArguments(long beforeId, int limit) {
        if (beforeId < 0) {
            throw new IllegalArgumentException("beforeId can't be less than 0");
        }
        // A beforeId of 0 passes and means no cursor, while limit must be at least 1.
        if (limit <= 0) {
            throw new IllegalArgumentException("limit can't be less than 1");
        }
    }

    private final class ConverterFunc1 implements Func1 {

        @Override
        public final Object call(Object cubes) {
            // The Func1 is raw, so the list arrives as an Object and is cast without a type check
            // before the mapper converts it.
            final List<Cube> cubeList = (List<Cube>) cubes;
            return cubeModelMapper.transform(cubeList);
        }
    }

    private final class ClearDataAfterTerminateAction0 implements Action0 {

        @Override
        public final void call() {
            beforeId = -1;
            limit = -1;
        }
    }
}
