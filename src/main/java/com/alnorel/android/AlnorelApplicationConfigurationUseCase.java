/*
 * Use case whose observable is the repository's application config stream. buildUseCaseObservable
 * adds no operators, so emissions, errors and completion pass through unchanged.
 */
package com.alnorel.android;

import com.alnorel.android.appconfig.ApplicationConfig;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;

class AlnorelApplicationConfigurationUseCase
        extends UseCase<ApplicationConfig> {

    private final CubeRepository cubeRepository;

    AlnorelApplicationConfigurationUseCase(final CubeRepository cubeRepository) {
        // Checked here so a missing repository fails at construction rather than when the
        // observable is built.
        if (cubeRepository == null) throw new IllegalArgumentException("cubeRepository can't be null");
        this.cubeRepository = cubeRepository;
    }

    @Override
    protected Observable<ApplicationConfig> buildUseCaseObservable() {
        return this.cubeRepository.getApplicationConfig();
    }
}
