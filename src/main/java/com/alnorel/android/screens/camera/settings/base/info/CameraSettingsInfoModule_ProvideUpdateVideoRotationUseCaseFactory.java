/*
 * Supplies UpdateVideoRotationUseCase instances for Dagger injection: get() fetches a
 * CubeRepository from the held provider and passes it to the static provide method, which asks the
 * module for the use case.
 */
package com.alnorel.android.screens.camera.settings.base.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.repository.CubeRepository;

public final class CameraSettingsInfoModule_ProvideUpdateVideoRotationUseCaseFactory
        implements Factory<UpdateVideoRotationUseCase> {
    /**
     * Queried on every get() call, so whether the repository is shared depends on how this
     * provider is bound.
     */
    private final Provider<CubeRepository> repositoryProvider;

    public CameraSettingsInfoModule_ProvideUpdateVideoRotationUseCaseFactory(
            Provider<CubeRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static CameraSettingsInfoModule_ProvideUpdateVideoRotationUseCaseFactory create(
            Provider<CubeRepository> repositoryProvider) {
        return new CameraSettingsInfoModule_ProvideUpdateVideoRotationUseCaseFactory(repositoryProvider);
    }

    /**
     * Uses the shared CameraSettingsInfoModule.INSTANCE, so every factory goes through one module
     * object.
     */
    public static UpdateVideoRotationUseCase provideUpdateVideoRotationUseCase(
            CubeRepository repository) {
        // Throws NullPointerException if the module returns null, so injection sites never receive
        // a null use case.
        return Preconditions.checkNotNull(
                CameraSettingsInfoModule
                        .INSTANCE
                        .provideUpdateVideoRotationUseCase(repository)
        );
    }

    @Override
    public UpdateVideoRotationUseCase get() {
        // Nothing is cached here; each call goes back to the module.
        return provideUpdateVideoRotationUseCase(repositoryProvider.get());
    }
}
