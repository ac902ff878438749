/*
 * Use case that asks PublicCubesRepository for public cubes, starting at 0 and up to the set
 * limit, and converts each emitted list with the injected mapper.
 */
package com.alnorel.android.screens.cubes.horizontal;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.repositories.PublicCubesRepository;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Fetches the first page of public cubes (every type) and maps them to CubeModel. setLimit is
 * required before execute.
 */
@PerActivity
public final class PublicCubesUseCase extends UseCase<List<CubeModel>> {

    private final PublicCubesRepository repository;
    private final Mapper<Cube, CubeModel> cubeMapper;
    /**
     * Starts at 0, so building the observable before setLimit throws.
     */
    private int limit;

    public PublicCubesUseCase(PublicCubesRepository repository, Mapper<Cube, CubeModel> cubeMapper) {
        if (repository == null) {
            throw new IllegalArgumentException("PublicCubesRepository can't be null");
        }
        if (cubeMapper == null) {
            throw new IllegalArgumentException("CubeModelMapper can't be null");
        }
        this.repository = repository;
        this.cubeMapper = cubeMapper;
    }

    public final void setLimit(int limit) {
        // Rejects 0 and negatives; for example setLimit(0) throws and keeps any earlier limit.
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit can't be less than 1");
        }
        this.limit = limit;
    }

    @Override
    protected final Observable<List<CubeModel>> buildUseCaseObservable() {
        // Checked again here because execute may run without setLimit ever having been called.
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit can't be less than 1");
        }
        // The map runs the mapper on each list the repository emits, so a mapper failure becomes
        // an error of this observable.
        return repository.getPublicCubes(0, limit).map(new Func1<List<Cube>, List<CubeModel>>() {
            @Override
            public List<CubeModel> call(List<Cube> cubes) {
                return cubeMapper.transform(cubes);
            }
        });
    }
}
