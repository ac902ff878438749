/*
 * Supplies the care presenter as a Dagger Factory. It keeps one Provider for each presenter
 * dependency and, on every get, reads each of them and hands the values to the static
 * CameraSettingsPetcModule.provideCameraSettingsPetcCarePresenter. Instances come only from the
 * static create, since the constructor is private. A null result from the module method is turned
 * into an exception instead of being returned.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.care.CareSettingsUpdateUseCase;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;

import javax.inject.Provider;

public final class CameraSettingsPetcModule_ProvideCameraSettingsPetcCarePresenterFactory
        implements Factory<CameraSettingsPetcCareContract.Presenter> {
    /**
     * Each constructor guard throws AssertionError for a null argument only while this flag is
     * false; with the value true, every argument is stored without a check.
     */
    private static final boolean $assertionsOff = true;
    private final CameraSettingsPetcModule module;
    /**
     * One Provider for each presenter dependency, read again on every get call; whether that gives
     * a shared or a new object depends on the provider's own binding.
     */
    private final Provider<CameraSettingsPetcUseCase> cameraSettingsPetcUseCaseProvider;
    private final Provider<GetCameraPetcSettingsUseCase> getCameraPetcSettingsUseCaseProvider;
    private final Provider<SetCameraPetcSettingsUseCase> setCameraPetcSettingsUseCaseProvider;
    private final Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider;
    private final Provider<CareSettingsUpdateUseCase> careSettingsUpdateUseCaseProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;

    /**
     * Reached only through create, which passes its arguments straight through.
     */
    private CameraSettingsPetcModule_ProvideCameraSettingsPetcCarePresenterFactory(
            CameraSettingsPetcModule module,
            Provider<CameraSettingsPetcUseCase> cameraSettingsPetcUseCaseProvider,
            Provider<GetCameraPetcSettingsUseCase> getCameraPetcSettingsUseCaseProvider,
            Provider<SetCameraPetcSettingsUseCase> setCameraPetcSettingsUseCaseProvider,
            Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider,
            Provider<CareSettingsUpdateUseCase> careSettingsUpdateUseCaseProvider,
            Provider<ErrorHandler> errorHandlerProvider) {

        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;

        if (!$assertionsOff && cameraSettingsPetcUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.cameraSettingsPetcUseCaseProvider = cameraSettingsPetcUseCaseProvider;

        if (!$assertionsOff && getCameraPetcSettingsUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.getCameraPetcSettingsUseCaseProvider = getCameraPetcSettingsUseCaseProvider;

        if (!$assertionsOff && setCameraPetcSettingsUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.setCameraPetcSettingsUseCaseProvider = setCameraPetcSettingsUseCaseProvider;

        if (!$assertionsOff && petcQueueInfoUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.petcQueueInfoUseCaseProvider = petcQueueInfoUseCaseProvider;

        if (!$assertionsOff && accountManagerProvider == null) {
            throw new AssertionError();
        }
        this.accountManagerProvider = accountManagerProvider;

        if (!$assertionsOff && loadCareInfoUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.loadCareInfoUseCaseProvider = loadCareInfoUseCaseProvider;

        if (!$assertionsOff && careSettingsUpdateUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.careSettingsUpdateUseCaseProvider = careSettingsUpdateUseCaseProvider;

        if (!$assertionsOff && errorHandlerProvider == null) {
            throw new AssertionError();
        }
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public final CameraSettingsPetcCareContract.Presenter get() {
        // Each call reads every provider once and calls the module method again with those values;
        // Preconditions.checkNotNull throws a NullPointerException with the given message if the
        // method returns null.
        return Preconditions.checkNotNull(
                CameraSettingsPetcModule.provideCameraSettingsPetcCarePresenter(
                        cameraSettingsPetcUseCaseProvider.get(),
                        getCameraPetcSettingsUseCaseProvider.get(),
                        setCameraPetcSettingsUseCaseProvider.get(),
                        petcQueueInfoUseCaseProvider.get(),
                        accountManagerProvider.get(),
                        loadCareInfoUseCaseProvider.get(),
                        careSettingsUpdateUseCaseProvider.get(),
                        errorHandlerProvider.get()
                ),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Static entry point for building the factory; its arguments are forwarded unchanged to the
     * private constructor, with no checks of its own.
     */
    public static Factory<CameraSettingsPetcCareContract.Presenter>
    create(CameraSettingsPetcModule module,
           Provider<CameraSettingsPetcUseCase> cameraSettingsPetcUseCaseProvider,
           Provider<GetCameraPetcSettingsUseCase> getCameraPetcSettingsUseCaseProvider,
           Provider<SetCameraPetcSettingsUseCase> setCameraPetcSettingsUseCaseProvider,
           Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
           Provider<AccountManager> accountManagerProvider,
           Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider,
           Provider<CareSettingsUpdateUseCase> careSettingsUpdateUseCaseProvider,
           Provider<ErrorHandler> errorHandlerProvider) {

        return new CameraSettingsPetcModule_ProvideCameraSettingsPetcCarePresenterFactory(
                module,
                cameraSettingsPetcUseCaseProvider,
                getCameraPetcSettingsUseCaseProvider,
                setCameraPetcSettingsUseCaseProvider,
                petcQueueInfoUseCaseProvider,
                accountManagerProvider,
                loadCareInfoUseCaseProvider,
                careSettingsUpdateUseCaseProvider,
                errorHandlerProvider
        );
    }
}
