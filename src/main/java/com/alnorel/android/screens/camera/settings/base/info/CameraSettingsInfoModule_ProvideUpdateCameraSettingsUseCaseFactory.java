/*
 * Supplies UpdateCameraSettingsUseCase to a dagger graph; the module builds it from the cube
 * repository and a Mapper<CubeSettings, CubeSettingsModel>. The load-and-aggregate and
 * GetCubeSettings factories also take a mapper of this type, so all three use cases receive
 * mappers with one signature.
 */
package com.alnorel.android.screens.camera.settings.base.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeSettingsModel;

public final class CameraSettingsInfoModule_ProvideUpdateCameraSettingsUseCaseFactory implements Factory<UpdateCameraSettingsUseCase> {
    private final Provider<CubeRepository> cubeRepositoryProvider;

    /**
     * Read only inside get(), so the mapper is resolved on each call rather than at construction.
     */
    private final Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider;

    public CameraSettingsInfoModule_ProvideUpdateCameraSettingsUseCaseFactory(Provider<CubeRepository> cubeRepositoryProvider, Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider) {
        this.cubeRepositoryProvider = cubeRepositoryProvider;
        this.cubeSettingsMapperProvider = cubeSettingsMapperProvider;
    }

    public static CameraSettingsInfoModule_ProvideUpdateCameraSettingsUseCaseFactory create(Provider<CubeRepository> cubeRepositoryProvider, Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider) {
        return new CameraSettingsInfoModule_ProvideUpdateCameraSettingsUseCaseFactory(cubeRepositoryProvider, cubeSettingsMapperProvider);
    }

    /**
     * Static route for callers that already hold the instances; checkNotNullFromProvides throws
     * NullPointerException if the module returns null.
     */
    public static UpdateCameraSettingsUseCase provideUpdateCameraSettingsUseCase(CubeRepository cubeRepository, Mapper<CubeSettings, CubeSettingsModel> cubeSettingsMapper) {
        return Preconditions.checkNotNullFromProvides(CameraSettingsInfoModule.INSTANCE.provideUpdateCameraSettingsUseCase(cubeRepository, cubeSettingsMapper));
    }

    @Override
    public UpdateCameraSettingsUseCase get() {
        // The repository is resolved before the mapper, following Java's left-to-right argument
        // evaluation.
        return provideUpdateCameraSettingsUseCase(cubeRepositoryProvider.get(), cubeSettingsMapperProvider.get());
    }
}
