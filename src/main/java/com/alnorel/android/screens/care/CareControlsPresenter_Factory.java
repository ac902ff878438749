package com.alnorel.android.screens.care;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.alnorel.android.screens.ErrorHandler;

/**
 * Builds CareControlsPresenter directly through its package-private constructor. newInstance can
 * be used without any providers.
 */
public final class CareControlsPresenter_Factory implements Factory<CareControlsPresenter> {
  private Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider;

  private Provider<CareModeTypeUpdateUseCase> careModeTypeUpdateUseCaseProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  public static CareControlsPresenter newInstance(LoadCareInfoUseCase loadCareInfoUseCase, CareModeTypeUpdateUseCase careModeTypeUpdateUseCase, ErrorHandler errorHandler) {
    return new CareControlsPresenter(loadCareInfoUseCase, careModeTypeUpdateUseCase, errorHandler);
  }

  @Override
  public CareControlsPresenter get() {
    return newInstance(loadCareInfoUseCaseProvider.get(), careModeTypeUpdateUseCaseProvider.get(), errorHandlerProvider.get());
  }
}
