package com.alnorel.android.screens.camera.settings.base.petc;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.base.info.UpdateCameraSettingsUseCase;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;
import com.alnorel.android.screens.sharing.CubeSettingsUseCase;

/**
 * Supplies the settings presenter from ten collaborators. They are passed positionally, in the
 * same order as the module's provideCameraSettingsPresenter parameters.
 */
public final class CameraSettingsPetcModule_ProvideCameraSettingsPetcPresenterFactory implements Factory<CameraSettingsPetcContract.Presenter> {
  private final ViewModelProviderHolder<CameraSettingsPetcUseCase> cameraSettingsPetcUseCaseProvider;

  private final ViewModelProviderHolder<GetCameraPetcSettingsUseCase> getCameraPetcSettingsUseCaseProvider;

  private final ViewModelProviderHolder<SetCameraPetcSettingsUseCase> setCameraPetcSettingsUseCaseProvider;

  private final ViewModelProviderHolder<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;

  private final ViewModelProviderHolder<AccountManager> accountManagerProvider;

  private final ViewModelProviderHolder<ErrorHandler> errorHandlerProvider;

  private final ViewModelProviderHolder<CubeSettingsUseCase> cubeSettingsUseCaseProvider;

  private final ViewModelProviderHolder<UpdateCameraSettingsUseCase> updateCameraSettingsUseCaseProvider;

  private final ViewModelProviderHolder<LoadCareInfoUseCase> loadCareInfoUseCaseProvider;

  private final ViewModelProviderHolder<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider;

  /**
   * The constructor only stores the holders and queries none of them. A holder need not be able to
   * produce its object until get() runs.
   */
  public CameraSettingsPetcModule_ProvideCameraSettingsPetcPresenterFactory(
      ViewModelProviderHolder<CameraSettingsPetcUseCase> cameraSettingsPetcUseCaseProvider,
      ViewModelProviderHolder<GetCameraPetcSettingsUseCase> getCameraPetcSettingsUseCaseProvider,
      ViewModelProviderHolder<SetCameraPetcSettingsUseCase> setCameraPetcSettingsUseCaseProvider,
      ViewModelProviderHolder<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
      ViewModelProviderHolder<AccountManager> accountManagerProvider,
      ViewModelProviderHolder<ErrorHandler> errorHandlerProvider,
      ViewModelProviderHolder<CubeSettingsUseCase> cubeSettingsUseCaseProvider,
      ViewModelProviderHolder<UpdateCameraSettingsUseCase> updateCameraSettingsUseCaseProvider,
      ViewModelProviderHolder<LoadCareInfoUseCase> loadCareInfoUseCaseProvider,
      ViewModelProviderHolder<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider) {
    this.cameraSettingsPetcUseCaseProvider = cameraSettingsPetcUseCaseProvider;
    this.getCameraPetcSettingsUseCaseProvider = getCameraPetcSettingsUseCaseProvider;
    this.setCameraPetcSettingsUseCaseProvider = setCameraPetcSettingsUseCaseProvider;
    this.petcQueueInfoUseCaseProvider = petcQueueInfoUseCaseProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.cubeSettingsUseCaseProvider = cubeSettingsUseCaseProvider;
    this.updateCameraSettingsUseCaseProvider = updateCameraSettingsUseCaseProvider;
    this.loadCareInfoUseCaseProvider = loadCareInfoUseCaseProvider;
    this.newFeaturesIndicatorRepositoryProvider = newFeaturesIndicatorRepositoryProvider;
  }

  /**
   * Takes the same argument order as the constructor. create() adds no checks and shares nothing,
   * so each call returns a new factory.
   */
  public static CameraSettingsPetcModule_ProvideCameraSettingsPetcPresenterFactory create(
      ViewModelProviderHolder<CameraSettingsPetcUseCase> cameraSettingsPetcUseCaseProvider,
      ViewModelProviderHolder<GetCameraPetcSettingsUseCase> getCameraPetcSettingsUseCaseProvider,
      ViewModelProviderHolder<SetCameraPetcSettingsUseCase> setCameraPetcSettingsUseCaseProvider,
      ViewModelProviderHolder<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
      ViewModelProviderHolder<AccountManager> accountManagerProvider,
      ViewModelProviderHolder<ErrorHandler> errorHandlerProvider,
      ViewModelProviderHolder<CubeSettingsUseCase> cubeSettingsUseCaseProvider,
      ViewModelProviderHolder<UpdateCameraSettingsUseCase> updateCameraSettingsUseCaseProvider,
      ViewModelProviderHolder<LoadCareInfoUseCase> loadCareInfoUseCaseProvider,
      ViewModelProviderHolder<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider) {
    return new CameraSettingsPetcModule_ProvideCameraSettingsPetcPresenterFactory(cameraSettingsPetcUseCaseProvider, getCameraPetcSettingsUseCaseProvider, setCameraPetcSettingsUseCaseProvider, petcQueueInfoUseCaseProvider, accountManagerProvider, errorHandlerProvider, cubeSettingsUseCaseProvider, updateCameraSettingsUseCaseProvider, loadCareInfoUseCaseProvider, newFeaturesIndicatorRepositoryProvider);
  }

  /**
   * This name differs from the module method it calls, provideCameraSettingsPresenter, so renaming
   * one does not rename the other. Callers that already hold all ten objects can call it directly
   * and still pass through the null check on the result.
   */
  public static CameraSettingsPetcContract.Presenter provideCameraSettingsPetcPresenter(
      CameraSettingsPetcUseCase cameraSettingsUseCase,
      GetCameraPetcSettingsUseCase getCameraSettingsUseCase,
      SetCameraPetcSettingsUseCase setCameraSettingsUseCase,
      PetcQueueInfoUseCase queueInfoUseCase, AccountManager accountManager,
      ErrorHandler errorHandler, CubeSettingsUseCase cubeSettingsUseCase,
      UpdateCameraSettingsUseCase updateCameraSettingsUseCase,
      LoadCareInfoUseCase loadCareInfoUseCase,
      NewFeaturesIndicatorRepository newFeaturesIndicatorRepository) {
    return Preconditions.checkNotNull(CameraSettingsPetcModule.instance.provideCameraSettingsPresenter(cameraSettingsUseCase, getCameraSettingsUseCase, setCameraSettingsUseCase, queueInfoUseCase, accountManager, errorHandler, cubeSettingsUseCase, updateCameraSettingsUseCase, loadCareInfoUseCase, newFeaturesIndicatorRepository));
  }

  @Override
  public CameraSettingsPetcContract.Presenter get() {
    // Every call fetches all ten holders again and builds a new presenter through the module.
    // Whether two presenters share collaborators depends on the holders, not on this factory.
    return provideCameraSettingsPetcPresenter(cameraSettingsPetcUseCaseProvider.get(), getCameraPetcSettingsUseCaseProvider.get(), setCameraPetcSettingsUseCaseProvider.get(), petcQueueInfoUseCaseProvider.get(), accountManagerProvider.get(), errorHandlerProvider.get(), cubeSettingsUseCaseProvider.get(), updateCameraSettingsUseCaseProvider.get(), loadCareInfoUseCaseProvider.get(), newFeaturesIndicatorRepositoryProvider.get());
  }
}
