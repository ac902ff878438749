/*
 * Wires the camera settings screen's Presenter into a dagger graph from twelve inputs: seven use
 * cases, an account manager, an error handler, shared preferences, a geofences repository and a
 * new-features indicator repository. The constructor only stores providers. get() resolves all
 * twelve and hands them to the module's providePresenter, and the result is null-checked. The
 * return type is the contract's Presenter interface, so consumers of this factory depend only on
 * that interface.
 */
package com.alnorel.android.screens.camera.settings.base.info;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;
import com.alnorel.android.screens.geofence.GeofencesRepository;

public final class CameraSettingsInfoModule_ProvideCameraSettingsInfoContractPresenterFactory implements Factory<CameraSettingsInfoContract.Presenter> {
    /**
     * Each field holds a provider, not an instance, so a dependency is resolved only when get()
     * runs, and whatever the provider returns then is what the Presenter receives.
     */
    private final Provider<LoadAndAggregateCubeSettingsInfoUseCase> loadAndAggregateUseCaseProvider;

    private final Provider<UpdateCameraSettingsUseCase> updateCameraSettingsUseCaseProvider;

    private final Provider<UpdateCameraPhotoUseCase> updateCameraPhotoUseCaseProvider;

    private final Provider<DeleteCalibrationDataUseCase> deleteCalibrationDataUseCaseProvider;

    private final Provider<DisconnectCubeUseCase> disconnectCubeUseCaseProvider;

    private final Provider<UpdateVideoRotationUseCase> updateVideoRotationUseCaseProvider;

    /**
     * AccountManager and the GeofencesRepository below are also inputs of the disconnect use
     * case's factory, so these types reach the Presenter both directly and through that use case.
     */
    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider;

    /**
     * SharedPreferences is the only Android platform type among the twelve inputs.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<GeofencesRepository> geofencesRepositoryProvider;

    private final Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider;

    /**
     * Parameter order matches field order and providePresenter's argument order. The type differs
     * at every position, so swapping two arguments fails to compile instead of silently passing
     * the wrong one.
     */
    public CameraSettingsInfoModule_ProvideCameraSettingsInfoContractPresenterFactory(Provider<LoadAndAggregateCubeSettingsInfoUseCase> loadAndAggregateUseCaseProvider, Provider<UpdateCameraSettingsUseCase> updateCameraSettingsUseCaseProvider, Provider<UpdateCameraPhotoUseCase> updateCameraPhotoUseCaseProvider, Provider<DeleteCalibrationDataUseCase> deleteCalibrationDataUseCaseProvider, Provider<DisconnectCubeUseCase> disconnectCubeUseCaseProvider, Provider<UpdateVideoRotationUseCase> updateVideoRotationUseCaseProvider, Provider<AccountManager> accountManagerProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<GeofencesRepository> geofencesRepositoryProvider, Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider) {
        this.loadAndAggregateUseCaseProvider = loadAndAggregateUseCaseProvider;
        this.updateCameraSettingsUseCaseProvider = updateCameraSettingsUseCaseProvider;
        this.updateCameraPhotoUseCaseProvider = updateCameraPhotoUseCaseProvider;
        this.deleteCalibrationDataUseCaseProvider = deleteCalibrationDataUseCaseProvider;
        this.disconnectCubeUseCaseProvider = disconnectCubeUseCaseProvider;
        this.updateVideoRotationUseCaseProvider = updateVideoRotationUseCaseProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.loadCareInfoUseCaseProvider = loadCareInfoUseCaseProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.geofencesRepositoryProvider = geofencesRepositoryProvider;
        this.newFeaturesIndicatorRepositoryProvider = newFeaturesIndicatorRepositoryProvider;
    }

    /**
     * Same as the constructor, taking the same twelve providers in the same order.
     */
    public static CameraSettingsInfoModule_ProvideCameraSettingsInfoContractPresenterFactory create(Provider<LoadAndAggregateCubeSettingsInfoUseCase> loadAndAggregateUseCaseProvider, Provider<UpdateCameraSettingsUseCase> updateCameraSettingsUseCaseProvider, Provider<UpdateCameraPhotoUseCase> updateCameraPhotoUseCaseProvider, Provider<DeleteCalibrationDataUseCase> deleteCalibrationDataUseCaseProvider, Provider<DisconnectCubeUseCase> disconnectCubeUseCaseProvider, Provider<UpdateVideoRotationUseCase> updateVideoRotationUseCaseProvider, Provider<AccountManager> accountManagerProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<GeofencesRepository> geofencesRepositoryProvider, Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider) {
        return new CameraSettingsInfoModule_ProvideCameraSettingsInfoContractPresenterFactory(loadAndAggregateUseCaseProvider, updateCameraSettingsUseCaseProvider, updateCameraPhotoUseCaseProvider, deleteCalibrationDataUseCaseProvider, disconnectCubeUseCaseProvider, updateVideoRotationUseCaseProvider, accountManagerProvider, errorHandlerProvider, loadCareInfoUseCaseProvider, sharedPreferencesProvider, geofencesRepositoryProvider, newFeaturesIndicatorRepositoryProvider);
    }

    /**
     * Lets a caller build a Presenter from instances it already holds, with no providers;
     * checkNotNullFromProvides throws NullPointerException if providePresenter returns null.
     */
    public static CameraSettingsInfoContract.Presenter provideCameraSettingsInfoContractPresenter(LoadAndAggregateCubeSettingsInfoUseCase loadAndAggregateUseCase, UpdateCameraSettingsUseCase updateCameraSettingsUseCase, UpdateCameraPhotoUseCase updateCameraPhotoUseCase, DeleteCalibrationDataUseCase deleteCalibrationDataUseCase, DisconnectCubeUseCase disconnectCubeUseCase, UpdateVideoRotationUseCase updateVideoRotationUseCase, AccountManager accountManager, ErrorHandler errorHandler, LoadCareInfoUseCase loadCareInfoUseCase, SharedPreferences sharedPreferences, GeofencesRepository geofencesRepository, NewFeaturesIndicatorRepository newFeaturesIndicatorRepository) {
        return Preconditions.checkNotNullFromProvides(CameraSettingsInfoModule.INSTANCE.providePresenter(loadAndAggregateUseCase, updateCameraSettingsUseCase, updateCameraPhotoUseCase, deleteCalibrationDataUseCase, disconnectCubeUseCase, updateVideoRotationUseCase, accountManager, errorHandler, loadCareInfoUseCase, sharedPreferences, geofencesRepository, newFeaturesIndicatorRepository));
    }

    @Override
    public CameraSettingsInfoContract.Presenter get() {
        // Resolves the twelve providers left to right in argument order. A provider that throws
        // stops the build before later providers are asked and before the module runs. Nothing
        // here caches the result, so each call returns whatever providePresenter gives that time.
        return provideCameraSettingsInfoContractPresenter(loadAndAggregateUseCaseProvider.get(), updateCameraSettingsUseCaseProvider.get(), updateCameraPhotoUseCaseProvider.get(), deleteCalibrationDataUseCaseProvider.get(), disconnectCubeUseCaseProvider.get(), updateVideoRotationUseCaseProvider.get(), accountManagerProvider.get(), errorHandlerProvider.get(), loadCareInfoUseCaseProvider.get(), sharedPreferencesProvider.get(), geofencesRepositoryProvider.get(), newFeaturesIndicatorRepositoryProvider.get());
    }
}
