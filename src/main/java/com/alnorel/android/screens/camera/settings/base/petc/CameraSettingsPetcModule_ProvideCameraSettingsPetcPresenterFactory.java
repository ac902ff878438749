/*
 * Supplies the CameraSettingsPetcContract.Presenter by collecting ten collaborators and passing
 * them to CameraSettingsPetcModule.INSTANCE.provideCameraSettingsPresenter. The collaborators are
 * use cases, repositories, an AccountManager and an ErrorHandler. The constructor and create()
 * only store the providers, so no dependency is resolved until get() runs. get() resolves each
 * provider in field order and forwards the values to the static provide method. That method
 * rejects a null presenter with NullPointerException.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.base.info.UpdateCameraSettingsUseCase;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;
import com.alnorel.android.screens.sharing.CubeSettingsUseCase;

public final class CameraSettingsPetcModule_ProvideCameraSettingsPetcPresenterFactory implements Factory<CameraSettingsPetcContract.Presenter> {
  /**
   * Ten final provider fields, one per presenter argument, each set once in the constructor.
   */
  private final Provider<CameraSettingsPetcUseCase> cameraSettingsPetcUseCaseProvider;

  private final Provider<GetCameraPetcSettingsUseCase> getCameraPetcSettingsUseCaseProvider;

  private final Provider<SetCameraPetcSettingsUseCase> setCameraPetcSettingsUseCaseProvider;

  private final Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<CubeSettingsUseCase> cubeSettingsUseCaseProvider;

  private final Provider<UpdateCameraSettingsUseCase> updateCameraSettingsUseCaseProvider;

  private final Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider;

  private final Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider;

  /**
   * Stores the providers without calling get() on any of them, so no dependency is created when
   * the factory is built. A null provider would only fail later, inside get().
   */
  public CameraSettingsPetcModule_ProvideCameraSettingsPetcPresenterFactory(
      Provider<CameraSettingsPetcUseCase> cameraSettingsPetcUseCaseProvider,
      Provider<GetCameraPetcSettingsUseCase> getCameraPetcSettingsUseCaseProvider,
      Provider<SetCameraPetcSettingsUseCase> setCameraPetcSettingsUseCaseProvider,
      Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<CubeSettingsUseCase> cubeSettingsUseCaseProvider,
      Provider<UpdateCameraSettingsUseCase> updateCameraSettingsUseCaseProvider,
      Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider,
      Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider) {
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
   * Static creation path equivalent to the constructor; it adds no checks and no caching.
   */
  public static CameraSettingsPetcModule_ProvideCameraSettingsPetcPresenterFactory create(
      Provider<CameraSettingsPetcUseCase> cameraSettingsPetcUseCaseProvider,
      Provider<GetCameraPetcSettingsUseCase> getCameraPetcSettingsUseCaseProvider,
      Provider<SetCameraPetcSettingsUseCase> setCameraPetcSettingsUseCaseProvider,
      Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<CubeSettingsUseCase> cubeSettingsUseCaseProvider,
      Provider<UpdateCameraSettingsUseCase> updateCameraSettingsUseCaseProvider,
      Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider,
      Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider) {
    return new CameraSettingsPetcModule_ProvideCameraSettingsPetcPresenterFactory(cameraSettingsPetcUseCaseProvider, getCameraPetcSettingsUseCaseProvider, setCameraPetcSettingsUseCaseProvider, petcQueueInfoUseCaseProvider, accountManagerProvider, errorHandlerProvider, cubeSettingsUseCaseProvider, updateCameraSettingsUseCaseProvider, loadCareInfoUseCaseProvider, newFeaturesIndicatorRepositoryProvider);
  }

  /**
   * Can be called directly with ready instances. The arguments go unchanged, in this order, to the
   * module's provideCameraSettingsPresenter, and the only added behaviour is the null check. The
   * parameter names differ from the field names, but each position has a distinct type, so the
   * order follows the module method's signature.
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
    // If the module returns null, checkNotNull throws NullPointerException here instead of handing
    // a null presenter to the caller.
    return Preconditions.checkNotNull(CameraSettingsPetcModule.INSTANCE.provideCameraSettingsPresenter(cameraSettingsUseCase, getCameraSettingsUseCase, setCameraSettingsUseCase, queueInfoUseCase, accountManager, errorHandler, cubeSettingsUseCase, updateCameraSettingsUseCase, loadCareInfoUseCase, newFeaturesIndicatorRepository));
  }

  @Override
  public CameraSettingsPetcContract.Presenter get() {
    // Java evaluates the ten provider calls left to right, so dependencies are resolved in field
    // order before the module runs. If any provider throws, the later ones are not called and no
    // presenter is built. Each get() repeats the whole resolution, since nothing is cached here.
    return provideCameraSettingsPetcPresenter(cameraSettingsPetcUseCaseProvider.get(), getCameraPetcSettingsUseCaseProvider.get(), setCameraPetcSettingsUseCaseProvider.get(), petcQueueInfoUseCaseProvider.get(), accountManagerProvider.get(), errorHandlerProvider.get(), cubeSettingsUseCaseProvider.get(), updateCameraSettingsUseCaseProvider.get(), loadCareInfoUseCaseProvider.get(), newFeaturesIndicatorRepositoryProvider.get());
  }
}
