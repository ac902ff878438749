package com.alnorel.android.screens.camera.settings.base.info;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;

/**
 * Supplies LoadCareInfoUseCase from a CareRepository through the shared module instance. No built
 * use case is kept between calls.
 */
public final class CameraSettingsInfoModule_ProvideLoadCareInfoUseCaseFactory implements Factory<LoadCareInfoUseCase> {
    private final ViewModelProviderHolder<CareRepository> careRepositoryProvider;

    public CameraSettingsInfoModule_ProvideLoadCareInfoUseCaseFactory(ViewModelProviderHolder<CareRepository> careRepositoryProvider) {
        this.careRepositoryProvider = careRepositoryProvider;
    }

    public static CameraSettingsInfoModule_ProvideLoadCareInfoUseCaseFactory create(ViewModelProviderHolder<CareRepository> careRepositoryProvider) {
        return new CameraSettingsInfoModule_ProvideLoadCareInfoUseCaseFactory(careRepositoryProvider);
    }

    /**
     * Direct entry for a caller that already holds a CareRepository; the result passes through
     * checkNotNullFromProvides.
     */
    public static LoadCareInfoUseCase provideLoadCareInfoUseCase(CareRepository careRepository) {
        return Preconditions.checkNotNullFromProvides(CameraSettingsInfoModule.instance.provideLoadCareInfoUseCase(careRepository));
    }

    @Override
    public LoadCareInfoUseCase get() {
        return provideLoadCareInfoUseCase(careRepositoryProvider.get());
    }
}
