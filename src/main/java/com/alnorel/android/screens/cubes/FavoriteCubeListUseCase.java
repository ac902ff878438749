/*
 * Fetches one page of favorite cubes from FavoriteCubesRepository and maps each Cube to a
 * CubeModel. setPaging stores the offset and limit, and buildUseCaseObservable reads them when it
 * builds the chain. After the stream terminates, the paging values are reset to -1, so setPaging
 * has to come before every run.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.repositories.FavoriteCubesRepository;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

@PerActivity
public final class FavoriteCubeListUseCase extends UseCase<List<CubeModel>> {

    private final FavoriteCubesRepository repository;
    private final Mapper<Cube, CubeModel> cubeMapper;

    private int offset;
    private int limit;

    /**
     * The converter and reset action are created once and reused for every observable this use
     * case builds.
     */
    private final Func1<List<Cube>, List<CubeModel>> cubeConverter = new ConverterFunc1();
    private final Action0 clearDataAction = new ClearDataAction0();

    FavoriteCubeListUseCase(FavoriteCubesRepository repository,
                            Mapper<Cube, CubeModel> cubeMapper) {
        if (repository == null) {
            throw new IllegalArgumentException("FavoriteCubesRepository can't be null");
        }
        this.repository = repository;

        if (cubeMapper == null) {
            throw new IllegalArgumentException("CubeModelMapper can't be null");
        }
        this.cubeMapper = cubeMapper;
    }

    /**
     * Valid input is offset 0 or more and limit 1 or more. For example, (0, 12) is the first page
     * of twelve and (12, 12) is the second; (-1, 12) or (0, 0) throws IllegalArgumentException.
     */
    public void setPaging(int offset, int limit) {
        if (offset < 0) {
            throw new IllegalArgumentException("Offset can't be less than 0");
        }
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit can't be less than 1");
        }
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    protected Observable<List<CubeModel>> buildUseCaseObservable() {
        // offset and limit are read right here while the chain is built, so the later reset does
        // not touch a request already made. doAfterTerminate runs after either completion or
        // error.
        return repository.getFavoriteCubes(offset, limit)
                .map(cubeConverter)
                .doAfterTerminate(clearDataAction);
    }

    private class ConverterFunc1 implements Func1<List<Cube>, List<CubeModel>> {
        @Override
        public List<CubeModel> call(List<Cube> data) {
            return cubeMapper.transform(data);
        }
    }

    // Invalidates the paging values so they have to be set again before the next run.
    private class ClearDataAction0 implements Action0 {
        @Override
        public void call() {
            offset = -1;
            limit = -1;
        }
    }
}
