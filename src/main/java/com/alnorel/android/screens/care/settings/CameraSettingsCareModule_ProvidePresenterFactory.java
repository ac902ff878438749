/*
 * Supplies the screen's presenter from three providers: the load use case, the update use case and
 * the error handler. get takes one value from each, in that order, and hands them to the module's
 * static method, then throws NullPointerException if the result is null. Instances are made only
 * through create.
 */
package com.alnorel.android.screens.care.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.care.CareSettingsUpdateUseCase;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;

import javax.inject.Provider;

public final class CameraSettingsCareModule_ProvidePresenterFactory implements Factory<CameraSettingsCareContract.Presenter> {
  private final CameraSettingsCareModule module;
  private final Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider;
  private final Provider<CareSettingsUpdateUseCase> careSettingsUpdateUseCaseProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * The asserts run only when Java assertions are enabled; without them a null provider is stored
   * and fails later, in get.
   */
  private CameraSettingsCareModule_ProvidePresenterFactory(CameraSettingsCareModule module, Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider, Provider<CareSettingsUpdateUseCase> careSettingsUpdateUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider) {
    assert module != null;
    this.module = module;
    assert loadCareInfoUseCaseProvider != null;
    this.loadCareInfoUseCaseProvider = loadCareInfoUseCaseProvider;
    assert careSettingsUpdateUseCaseProvider != null;
    this.careSettingsUpdateUseCaseProvider = careSettingsUpdateUseCaseProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public CameraSettingsCareContract.Presenter get() {
    // A null from any provider makes providePresenter throw IllegalArgumentException. Otherwise
    // each get returns a newly constructed CameraSettingsCarePresenter, so reuse depends on the
    // component that calls this factory.
    return Preconditions.checkNotNull(
        CameraSettingsCareModule.providePresenter(loadCareInfoUseCaseProvider.get(), careSettingsUpdateUseCaseProvider.get(), errorHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point: the component wires the factory with its providers here.
   */
  public static Factory<CameraSettingsCareContract.Presenter> create(CameraSettingsCareModule module, Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider, Provider<CareSettingsUpdateUseCase> careSettingsUpdateUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new CameraSettingsCareModule_ProvidePresenterFactory(module, loadCareInfoUseCaseProvider, careSettingsUpdateUseCaseProvider, errorHandlerProvider);
  }
}
