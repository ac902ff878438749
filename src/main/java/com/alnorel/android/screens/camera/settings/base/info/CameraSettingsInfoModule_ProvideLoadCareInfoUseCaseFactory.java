/*
 * Supplies LoadCareInfoUseCase, which the module builds from a CareRepository, to a dagger graph.
 * The presenter factory in this package takes this use case as one of its inputs.
 */
package com.alnorel.android.screens.camera.settings.base.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;

public final class CameraSettingsInfoModule_ProvideLoadCareInfoUseCaseFactory implements Factory<LoadCareInfoUseCase> {
    private final Provider<CareRepository> careRepositoryProvider;

    public CameraSettingsInfoModule_ProvideLoadCareInfoUseCaseFactory(Provider<CareRepository> careRepositoryProvider) {
        this.careRepositoryProvider = careRepositoryProvider;
    }

    public static CameraSettingsInfoModule_ProvideLoadCareInfoUseCaseFactory create(Provider<CareRepository> careRepositoryProvider) {
        return new CameraSettingsInfoModule_ProvideLoadCareInfoUseCaseFactory(careRepositoryProvider);
    }

    /**
     * Callable without an instance; checkNotNullFromProvides throws NullPointerException if the
     * module returns null.
     */
    public static LoadCareInfoUseCase provideLoadCareInfoUseCase(CareRepository careRepository) {
        return Preconditions.checkNotNullFromProvides(CameraSettingsInfoModule.INSTANCE.provideLoadCareInfoUseCase(careRepository));
    }

    @Override
    public LoadCareInfoUseCase get() {
        // The CareRepository is fetched from its provider each time get() runs.
        return provideLoadCareInfoUseCase(careRepositoryProvider.get());
    }
}
