/*
 * Supplies the CubeUseCase from the camera settings package for Dagger by passing the cube
 * repository and the mapper from Cube to CubeModel to CubeSharingBaseModule.INSTANCE. Each get()
 * resolves both holders and calls the module again.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.screens.camera.settings.CubeUseCase;

public final class CubeSharingBaseModule_ProvideCubeUseCaseFactory implements Factory<CubeUseCase> {
    private final Provider<CubeRepository> cubeRepositoryProvider;

    private final Provider<Mapper<Cube, CubeModel>> cubeMapperProvider;

    public CubeSharingBaseModule_ProvideCubeUseCaseFactory(Provider<CubeRepository> cubeRepositoryProvider, Provider<Mapper<Cube, CubeModel>> cubeMapperProvider) {
        this.cubeRepositoryProvider = cubeRepositoryProvider;
        this.cubeMapperProvider = cubeMapperProvider;
    }

    @Override
    public CubeUseCase get() {
        // The repository and then the mapper are resolved on every call, so a new use case is
        // produced unless the holders themselves cache.
        return provideCubeUseCase(cubeRepositoryProvider.get(), cubeMapperProvider.get());
    }

    public static CubeSharingBaseModule_ProvideCubeUseCaseFactory create(Provider<CubeRepository> cubeRepositoryProvider, Provider<Mapper<Cube, CubeModel>> cubeMapperProvider) {
        return new CubeSharingBaseModule_ProvideCubeUseCaseFactory(cubeRepositoryProvider, cubeMapperProvider);
    }

    public static CubeUseCase provideCubeUseCase(CubeRepository cubeRepository, Mapper<Cube, CubeModel> cubeMapper) {
        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNull(CubeSharingBaseModule.INSTANCE.provideCubeUseCase(cubeRepository, cubeMapper));
    }
}
