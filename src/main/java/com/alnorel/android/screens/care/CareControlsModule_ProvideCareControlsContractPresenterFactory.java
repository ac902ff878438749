/*
 * Dagger factory that produces the care-controls presenter by delegating to
 * CareControlsModule.INSTANCE.providePresenter with a load use case, a mode update use case and an
 * error handler. get() pulls one instance from each provider and passes them to the static method,
 * which can also be called with ready values and no providers. The module result is checked for
 * null before it is returned.
 */
package com.alnorel.android.screens.care;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.ErrorHandler;

public final class CareControlsModule_ProvideCareControlsContractPresenterFactory implements Factory<CareControlsContract.Presenter> {
  private final Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider;

  private final Provider<CareModeTypeUpdateUseCase> careModeTypeUpdateUseCaseProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public CareControlsModule_ProvideCareControlsContractPresenterFactory(Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider, Provider<CareModeTypeUpdateUseCase> careModeTypeUpdateUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.loadCareInfoUseCaseProvider = loadCareInfoUseCaseProvider;
    this.careModeTypeUpdateUseCaseProvider = careModeTypeUpdateUseCaseProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static CareControlsModule_ProvideCareControlsContractPresenterFactory create(Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider, Provider<CareModeTypeUpdateUseCase> careModeTypeUpdateUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new CareControlsModule_ProvideCareControlsContractPresenterFactory(loadCareInfoUseCaseProvider, careModeTypeUpdateUseCaseProvider, errorHandlerProvider);
  }

  public static CareControlsContract.Presenter provideCareControlsContractPresenter(LoadCareInfoUseCase loadCareInfoUseCase, CareModeTypeUpdateUseCase careModeTypeUpdateUseCase, ErrorHandler errorHandler) {
    // checkNotNullFromProvides throws if the module method returns null, so a null presenter never
    // reaches callers.
    return Preconditions.checkNotNullFromProvides(CareControlsModule.INSTANCE.providePresenter(loadCareInfoUseCase, careModeTypeUpdateUseCase, errorHandler));
  }

  @Override
  public CareControlsContract.Presenter get() {
    // Each call fetches the dependencies and builds a new presenter through the module; any
    // caching comes from a wrapper, such as the DoubleCheck the component applies.
    return provideCareControlsContractPresenter(loadCareInfoUseCaseProvider.get(), careModeTypeUpdateUseCaseProvider.get(), errorHandlerProvider.get());
  }
}
