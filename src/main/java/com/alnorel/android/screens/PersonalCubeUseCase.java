/*
 * Single use case that loads the cube from a CubeRepository, using the schedulers and subscription
 * handling that SingleUseCase provides; a null repository is rejected at construction.
 */
package com.alnorel.android.screens;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.repositories.CubeRepository;

import rx.Single;

@PerActivity
public class PersonalCubeUseCase extends SingleUseCase<Cube> {

    private final CubeRepository cubeRepository;

    public PersonalCubeUseCase(CubeRepository cubeRepository) {
        if (cubeRepository == null) {
            throw new IllegalArgumentException("PersonalCubeRepository can't be null");
        }
        this.cubeRepository = cubeRepository;
    }

    @Override
    protected final Single<Cube> buildSingle() {
        return cubeRepository.getCubeSingle();
    }
}
