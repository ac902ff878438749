package com.alnorel.android.screens.camera.settings.base.info;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.core.repository.CubeRepository;

public final class CameraSettingsInfoModule_ProvideUpdateVideoRotationUseCaseFactory
        implements Factory<UpdateVideoRotationUseCase> {
    private final ViewModelProviderHolder<CubeRepository> repositoryProvider;

    public CameraSettingsInfoModule_ProvideUpdateVideoRotationUseCaseFactory(
            ViewModelProviderHolder<CubeRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static CameraSettingsInfoModule_ProvideUpdateVideoRotationUseCaseFactory create(
            ViewModelProviderHolder<CubeRepository> repositoryProvider) {
        return new CameraSettingsInfoModule_ProvideUpdateVideoRotationUseCaseFactory(repositoryProvider);
    }

    /**
     * Uses the shared CameraSettingsInfoModule.instance, so every factory goes through one module
     * object.
     */
    public static UpdateVideoRotationUseCase provideUpdateVideoRotationUseCase(
            CubeRepository repository) {
        // The module result goes through checkNotNull, so a null use case is rejected here instead
        // of being handed to callers.
        return Preconditions.checkNotNull(
                CameraSettingsInfoModule
                        .instance
                        .provideUpdateVideoRotationUseCase(repository)
        );
    }

    @Override
    public UpdateVideoRotationUseCase get() {
        return provideUpdateVideoRotationUseCase(repositoryProvider.get());
    }
}
