/*
 * Supplies this screen's dependencies through static provider methods, each marked with the
 * activity scope. The repository implementation is exposed under its interface, and a load use
 * case is built on that repository. The presenter is then assembled from the load use case, an
 * update use case and an error handler. A null input makes a method throw IllegalArgumentException
 * rather than return a partly built object.
 */
package com.alnorel.android.screens.care.settings;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.CareRepositoryImpl;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.care.CareSettingsUpdateUseCase;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;

class CameraSettingsCareModule {

    /**
     * Returns the implementation unchanged, so anything that asks for CareRepository receives the
     * CareRepositoryImpl instance.
     */
    @PerActivity
    static CareRepository provideCareRepository(CareRepositoryImpl careRepository) {
        return careRepository;
    }

    @PerActivity
    static LoadCareInfoUseCase provideLoadCareInfoUseCase(CareRepository careRepository) {
        if (careRepository == null) {
            throw new IllegalArgumentException("careRepository shouldn't be null");
        }
        return new LoadCareInfoUseCase(careRepository);
    }

    @PerActivity
    static CameraSettingsCareContract.Presenter providePresenter(LoadCareInfoUseCase loadCareInfoUseCase, CareSettingsUpdateUseCase careSettingsUpdateUseCase, ErrorHandler errorHandler) {
        if (loadCareInfoUseCase == null) {
            throw new IllegalArgumentException("loadCareInfoUseCase shouldn't be null");
        }
        if (careSettingsUpdateUseCase == null) {
            throw new IllegalArgumentException("careSettingsUpdateUseCase shouldn't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("errorHandler shouldn't be null");
        }
        return new CameraSettingsCarePresenter(loadCareInfoUseCase, careSettingsUpdateUseCase, errorHandler);
    }
}
