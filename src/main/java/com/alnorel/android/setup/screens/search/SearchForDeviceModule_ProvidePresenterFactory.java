/*
 * Dagger factory for the search presenter. It holds providers for six dependencies: the identify,
 * disconnect, start-scan and stop-scan use cases, the error handler and a context. On each get it
 * resolves them all and passes them to the module's INSTANCE. The result is what the activity
 * receives in its injected presenter field.
 */
package com.alnorel.android.setup.screens.search;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;

public final class SearchForDeviceModule_ProvidePresenterFactory implements Factory<SearchForDeviceContract.Presenter> {
  /**
   * One provider per presenter dependency, kept in the same order in which the module method takes
   * its arguments.
   */
  private final Provider<IdentifyDeviceUseCase> identifyDeviceUseCaseProvider;

  private final Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider;

  private final Provider<StartScanUseCase> startScanUseCaseProvider;

  private final Provider<StopScanUseCase> stopScanUseCaseProvider;

  private final Provider<SearchForDeviceErrorHandler> errorHandlerProvider;

  private final Provider<Context> contextProvider;

  public SearchForDeviceModule_ProvidePresenterFactory(
      Provider<IdentifyDeviceUseCase> identifyDeviceUseCaseProvider,
      Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
      Provider<StartScanUseCase> startScanUseCaseProvider,
      Provider<StopScanUseCase> stopScanUseCaseProvider,
      Provider<SearchForDeviceErrorHandler> errorHandlerProvider,
      Provider<Context> contextProvider) {
    this.identifyDeviceUseCaseProvider = identifyDeviceUseCaseProvider;
    this.disconnectUseCaseProvider = disconnectUseCaseProvider;
    this.startScanUseCaseProvider = startScanUseCaseProvider;
    this.stopScanUseCaseProvider = stopScanUseCaseProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.contextProvider = contextProvider;
  }

  public static SearchForDeviceModule_ProvidePresenterFactory create(
      Provider<IdentifyDeviceUseCase> identifyDeviceUseCaseProvider,
      Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
      Provider<StartScanUseCase> startScanUseCaseProvider,
      Provider<StopScanUseCase> stopScanUseCaseProvider,
      Provider<SearchForDeviceErrorHandler> errorHandlerProvider,
      Provider<Context> contextProvider) {
    // Static creator matching the constructor; its argument order must match the field assignments
    // above.
    return new SearchForDeviceModule_ProvidePresenterFactory(identifyDeviceUseCaseProvider, disconnectUseCaseProvider, startScanUseCaseProvider, stopScanUseCaseProvider, errorHandlerProvider, contextProvider);
  }

  /**
   * Four parameters are typed Object and cast to their concrete types before the module call, so a
   * value of the wrong type throws ClassCastException here. A null presenter throws
   * NullPointerException.
   */
  public static SearchForDeviceContract.Presenter providePresenter(
      Object identifyDeviceUseCase, DisconnectFromAlnorelUseCase disconnectUseCase,
      Object startScanUseCase, Object stopScanUseCase, Object errorHandler,
      Context context) {
    return Preconditions.checkNotNullFromProvides(SearchForDeviceModule.INSTANCE.providePresenter((IdentifyDeviceUseCase) identifyDeviceUseCase, disconnectUseCase, (StartScanUseCase) startScanUseCase, (StopScanUseCase) stopScanUseCase, (SearchForDeviceErrorHandler) errorHandler, context));
  }

  @Override
  public SearchForDeviceContract.Presenter get() {
    // Resolves all six providers on every call, in declaration order, and asks the module for a
    // presenter each time; nothing is cached here.
    return providePresenter( identifyDeviceUseCaseProvider.get(), disconnectUseCaseProvider.get(), startScanUseCaseProvider.get(), stopScanUseCaseProvider.get(), errorHandlerProvider.get(), contextProvider.get());
  }
}
