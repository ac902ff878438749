/*
 * Plugs the module's cube settings use case into a dagger object graph. A caller either holds this
 * factory and calls get(), or calls the static provide method with inputs it already has. Both
 * paths end in the same module call and the same non-null check.
 */
package com.alnorel.android.screens.camera.settings.base.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository;
import com.alnorel.android.screens.sharing.CubeSettingsUseCase;

/**
 * Builds a CubeSettingsUseCase from three providers through CameraSettingsInfoModule.INSTANCE. No
 * built object is kept, so every get() asks the module again.
 */
public final class CameraSettingsInfoModule_GetCubeSettingsUseCaseFactory implements Factory<CubeSettingsUseCase> {
    /**
     * The three providers are stored as given and read only inside get(), so a provider that fails
     * does so when get() runs, not at construction.
     */
    private final Provider<CubeRepository> cubeRepositoryProvider;

    private final Provider<AudioSettingsRepository> audioSettingsRepositoryProvider;

    private final Provider<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider;

    public CameraSettingsInfoModule_GetCubeSettingsUseCaseFactory(Provider<CubeRepository> cubeRepositoryProvider, Provider<AudioSettingsRepository> audioSettingsRepositoryProvider, Provider<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider) {
        this.cubeRepositoryProvider = cubeRepositoryProvider;
        this.audioSettingsRepositoryProvider = audioSettingsRepositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Gives the same result as the constructor, so callers can build the factory without using
     * new.
     */
    public static CameraSettingsInfoModule_GetCubeSettingsUseCaseFactory create(Provider<CubeRepository> cubeRepositoryProvider, Provider<AudioSettingsRepository> audioSettingsRepositoryProvider, Provider<Mapper<CubeSettings, CubeSettingsModel>> mapperProvider) {
        return new CameraSettingsInfoModule_GetCubeSettingsUseCaseFactory(cubeRepositoryProvider, audioSettingsRepositoryProvider, mapperProvider);
    }

    /**
     * Works without a factory instance; if the module returns null, checkNotNullFromProvides
     * throws NullPointerException instead of passing null on.
     */
    public static CubeSettingsUseCase provideCubeSettingsUseCase(CubeRepository cubeRepository, AudioSettingsRepository audioSettingsRepository, Mapper<CubeSettings, CubeSettingsModel> mapper) {
        return Preconditions.checkNotNullFromProvides(CameraSettingsInfoModule.INSTANCE.provideCubeSettingsUseCase(cubeRepository, audioSettingsRepository, mapper));
    }

    @Override
    public CubeSettingsUseCase get() {
        // Java evaluates the three get() calls left to right, so the cube repository is fetched
        // first and the mapper last, all before the module runs.
        return provideCubeSettingsUseCase(cubeRepositoryProvider.get(), audioSettingsRepositoryProvider.get(), mapperProvider.get());
    }
}
