/*
 * Supplies UpdateCameraPhotoUseCase, which the module builds from an Android Context and a
 * CubeRepository, to a dagger graph. The presenter factory takes this use case as an input.
 */
package com.alnorel.android.screens.camera.settings.base.info;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.repository.CubeRepository;

public final class CameraSettingsInfoModule_ProvideUpdateCameraPhotoUseCaseFactory implements Factory<UpdateCameraPhotoUseCase> {
    /**
     * The geofences factory also takes a Context provider. Which Context this one yields is set by
     * the graph's binding, not by this class.
     */
    private final Provider<Context> contextProvider;

    private final Provider<CubeRepository> cubeRepositoryProvider;

    public CameraSettingsInfoModule_ProvideUpdateCameraPhotoUseCaseFactory(Provider<Context> contextProvider, Provider<CubeRepository> cubeRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.cubeRepositoryProvider = cubeRepositoryProvider;
    }

    public static CameraSettingsInfoModule_ProvideUpdateCameraPhotoUseCaseFactory create(Provider<Context> contextProvider, Provider<CubeRepository> cubeRepositoryProvider) {
        return new CameraSettingsInfoModule_ProvideUpdateCameraPhotoUseCaseFactory(contextProvider, cubeRepositoryProvider);
    }

    /**
     * A null from the module makes checkNotNullFromProvides throw NullPointerException.
     */
    public static UpdateCameraPhotoUseCase provideUpdateCameraPhotoUseCase(Context context, CubeRepository cubeRepository) {
        return Preconditions.checkNotNullFromProvides(CameraSettingsInfoModule.INSTANCE.provideUpdateCameraPhotoUseCase(context, cubeRepository));
    }

    @Override
    public UpdateCameraPhotoUseCase get() {
        return provideUpdateCameraPhotoUseCase(contextProvider.get(), cubeRepositoryProvider.get());
    }
}
