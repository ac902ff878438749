/*
 * Supplies DeleteCalibrationDataUseCase, which the module builds from a single CubeRepository, to
 * a dagger graph. The presenter factory in this package takes this use case as one of its twelve
 * inputs.
 */
package com.alnorel.android.screens.camera.settings.base.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.repository.CubeRepository;

public final class CameraSettingsInfoModule_ProvideDeleteCalibrationDataUseCaseFactory implements Factory<DeleteCalibrationDataUseCase> {
    private final Provider<CubeRepository> cubeRepositoryProvider;

    public CameraSettingsInfoModule_ProvideDeleteCalibrationDataUseCaseFactory(Provider<CubeRepository> cubeRepositoryProvider) {
        this.cubeRepositoryProvider = cubeRepositoryProvider;
    }

    public static CameraSettingsInfoModule_ProvideDeleteCalibrationDataUseCaseFactory create(Provider<CubeRepository> cubeRepositoryProvider) {
        return new CameraSettingsInfoModule_ProvideDeleteCalibrationDataUseCaseFactory(cubeRepositoryProvider);
    }

    /**
     * Accepts a repository the caller already holds; the module's result passes through
     * checkNotNullFromProvides, which throws NullPointerException on null.
     */
    public static DeleteCalibrationDataUseCase provideDeleteCalibrationDataUseCase(CubeRepository cubeRepository) {
        return Preconditions.checkNotNullFromProvides(CameraSettingsInfoModule.INSTANCE.provideDeleteCalibrationDataUseCase(cubeRepository));
    }

    @Override
    public DeleteCalibrationDataUseCase get() {
        // The repository is fetched from its provider on every call, not at construction.
        return provideDeleteCalibrationDataUseCase(cubeRepositoryProvider.get());
    }
}
