package com.alnorel.android.screens.care;

import com.symetec.Factory;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.screens.ErrorHandler;

/**
 * Builds CareControlsPresenter directly through its package-private constructor. newInstance can
 * be used without any providers.
 */
public final class CareControlsPresenter_Factory implements Factory<CareControlsPresenter> {
  private ViewModelProviderHolder<LoadCareInfoUseCase> loadCareInfoUseCaseProvider;

  private ViewModelProviderHolder<CareModeTypeUpdateUseCase> careModeTypeUpdateUseCaseProvider;

  private ViewModelProviderHolder<ErrorHandler> errorHandlerProvider;

  public static CareControlsPresenter newInstance(LoadCareInfoUseCase loadCareInfoUseCase, CareModeTypeUpdateUseCase careModeTypeUpdateUseCase, ErrorHandler errorHandler) {
    return new CareControlsPresenter(loadCareInfoUseCase, careModeTypeUpdateUseCase, errorHandler);
  }

  @Override
  public CareControlsPresenter get() {
    return newInstance(loadCareInfoUseCaseProvider.get(), careModeTypeUpdateUseCaseProvider.get(), errorHandlerProvider.get());
  }
}
