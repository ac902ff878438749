/*
 * Supplies the base pet camera settings presenter through javax.inject. The factory holds one
 * Provider per presenter dependency, and each get() takes a value from every provider and hands
 * them to providePresenter. providePresenter asks the CameraSettingsPetcModule INSTANCE to build
 * the presenter. create and the public constructor are two equal ways to obtain the factory.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.screens.ErrorHandler;

public final class CameraSettingsPetcModule_ProvideBaseCameraSettingsPetcPresenterFactory implements Provider<BaseCameraSettingsPetcContract.Presenter<BaseCameraSettingsPetcContract.View>> {
  /**
   * Six providers, one per presenter dependency, kept in the order in which get() passes them on.
   */
  private final Provider<CameraSettingsPetcUseCase> cameraSettingsUseCaseProvider;

  private final Provider<GetCameraPetcSettingsUseCase> getCameraPetcSettingsUseCaseProvider;

  private final Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider;

  public CameraSettingsPetcModule_ProvideBaseCameraSettingsPetcPresenterFactory(
      Provider<CameraSettingsPetcUseCase> cameraSettingsUseCaseProvider,
      Provider<GetCameraPetcSettingsUseCase> getCameraPetcSettingsUseCaseProvider,
      Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider) {
    this.cameraSettingsUseCaseProvider = cameraSettingsUseCaseProvider;
    this.getCameraPetcSettingsUseCaseProvider = getCameraPetcSettingsUseCaseProvider;
    this.petcQueueInfoUseCaseProvider = petcQueueInfoUseCaseProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.newFeaturesIndicatorRepositoryProvider = newFeaturesIndicatorRepositoryProvider;
  }

  /**
   * Static factory method that only forwards the six providers to the constructor, in the same
   * order.
   */
  public static CameraSettingsPetcModule_ProvideBaseCameraSettingsPetcPresenterFactory create(
      Provider<CameraSettingsPetcUseCase> cameraSettingsUseCaseProvider,
      Provider<GetCameraPetcSettingsUseCase> getCameraPetcSettingsUseCaseProvider,
      Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider) {
    return new CameraSettingsPetcModule_ProvideBaseCameraSettingsPetcPresenterFactory(cameraSettingsUseCaseProvider, getCameraPetcSettingsUseCaseProvider, petcQueueInfoUseCaseProvider, accountManagerProvider, errorHandlerProvider, newFeaturesIndicatorRepositoryProvider);
  }

  /**
   * Can be called without a factory instance when the dependencies are already at hand.
   * Preconditions.checkNotNull turns a null result from the module into a NullPointerException
   * here, instead of later at the presenter's first use.
   */
  public static BaseCameraSettingsPetcContract.Presenter<BaseCameraSettingsPetcContract.View> providePresenter(
      CameraSettingsPetcUseCase cameraSettingsUseCase,
      GetCameraPetcSettingsUseCase getCameraSettingsUseCase,
      PetcQueueInfoUseCase queueInfoUseCase,
      AccountManager accountManager,
      ErrorHandler errorHandler,
      NewFeaturesIndicatorRepository newFeaturesIndicatorRepository) {
    return Preconditions.checkNotNull(CameraSettingsPetcModule.INSTANCE.provideBaseCameraSettingsPresenter(cameraSettingsUseCase, getCameraSettingsUseCase, queueInfoUseCase, accountManager, errorHandler, newFeaturesIndicatorRepository));
  }

  /**
   * Each call asks every provider for a value, in constructor-argument order, and returns the
   * presenter the module builds from them. Whether values or presenters are shared between calls
   * depends on the providers and the module.
   */
  @Override
  public BaseCameraSettingsPetcContract.Presenter<BaseCameraSettingsPetcContract.View> get() {
    return providePresenter(cameraSettingsUseCaseProvider.get(), getCameraPetcSettingsUseCaseProvider.get(), petcQueueInfoUseCaseProvider.get(), accountManagerProvider.get(), errorHandlerProvider.get(), newFeaturesIndicatorRepositoryProvider.get());
  }
}
