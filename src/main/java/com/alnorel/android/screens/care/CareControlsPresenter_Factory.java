/*
 * Dagger factory that constructs CareControlsPresenter through its package-private constructor,
 * unlike the module factory, which goes through CareControlsModule. get() pulls one dependency
 * from each provider and builds a new presenter on every call, and newInstance does the same from
 * values the caller already holds.
 */
package com.alnorel.android.screens.care;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.alnorel.android.screens.ErrorHandler;

public final class CareControlsPresenter_Factory implements Factory<CareControlsPresenter> {
  private Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider;

  private Provider<CareModeTypeUpdateUseCase> careModeTypeUpdateUseCaseProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  public CareControlsPresenter_Factory(Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider, Provider<CareModeTypeUpdateUseCase> careModeTypeUpdateUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.loadCareInfoUseCaseProvider = loadCareInfoUseCaseProvider;
    this.careModeTypeUpdateUseCaseProvider = careModeTypeUpdateUseCaseProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static CareControlsPresenter_Factory create(Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider, Provider<CareModeTypeUpdateUseCase> careModeTypeUpdateUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new CareControlsPresenter_Factory(loadCareInfoUseCaseProvider, careModeTypeUpdateUseCaseProvider, errorHandlerProvider);
  }

  /**
   * No null check is applied here, since a constructor call cannot yield null.
   */
  public static CareControlsPresenter newInstance(LoadCareInfoUseCase loadCareInfoUseCase, CareModeTypeUpdateUseCase careModeTypeUpdateUseCase, ErrorHandler errorHandler) {
    return new CareControlsPresenter(loadCareInfoUseCase, careModeTypeUpdateUseCase, errorHandler);
  }

  @Override
  public CareControlsPresenter get() {
    // Each call yields a distinct presenter; nothing is cached inside this factory.
    return newInstance(loadCareInfoUseCaseProvider.get(), careModeTypeUpdateUseCaseProvider.get(), errorHandlerProvider.get());
  }
}
