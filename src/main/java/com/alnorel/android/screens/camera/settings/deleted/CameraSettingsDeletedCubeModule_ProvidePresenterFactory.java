/*
 * Supplies this screen's presenter to the injection graph. Each get() reads the disconnect use
 * case and the error handler from their providers and passes them to the module's static
 * providePresenter. The constructor is private, so create() is the only way to build the factory.
 */
package com.alnorel.android.screens.camera.settings.deleted;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.ErrorHandler;

import javax.inject.Provider;

public final class CameraSettingsDeletedCubeModule_ProvidePresenterFactory
    implements Factory<CameraSettingsDeletedCubeContract.Presenter> {
  private final CameraSettingsDeletedCubeModule module;

  private final Provider<DisconnectArchivedCubeUseCase> useCaseProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * The asserts check the module and the two providers only when Java assertions are enabled.
   */
  private CameraSettingsDeletedCubeModule_ProvidePresenterFactory(
      CameraSettingsDeletedCubeModule module,
      Provider<DisconnectArchivedCubeUseCase> useCaseProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    assert module != null;
    this.module = module;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * A null use case or error handler throws IllegalArgumentException inside the module. A null
   * presenter throws NullPointerException with the message below.
   */
  @Override
  public CameraSettingsDeletedCubeContract.Presenter get() {
    return Preconditions.checkNotNull(
        CameraSettingsDeletedCubeModule.providePresenter(
            useCaseProvider.get(), errorHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Passes the module and both providers straight to the private constructor.
   */
  public static Factory<CameraSettingsDeletedCubeContract.Presenter> create(
      CameraSettingsDeletedCubeModule module,
      Provider<DisconnectArchivedCubeUseCase> useCaseProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new CameraSettingsDeletedCubeModule_ProvidePresenterFactory(
        module, useCaseProvider, errorHandlerProvider);
  }
}
