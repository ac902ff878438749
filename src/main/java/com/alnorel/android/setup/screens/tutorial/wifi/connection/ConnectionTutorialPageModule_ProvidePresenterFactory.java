/*
 * Supplies the connection page presenter. Each get() reads a Context, both connection use cases,
 * the mobile-data polling use case and the error handler from their providers, in that order. It
 * then passes them to the module's providePresenter. Nothing is cached here, so each get() can
 * yield a new presenter wired to whatever instances those providers return at that moment.
 */
package com.alnorel.android.setup.screens.tutorial.wifi.connection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectionTutorialPageModule_ProvidePresenterFactory implements Factory<ConnectionTutorialPageContract.Presenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectToAlnorelUseCase> connectToAlnorelUseCaseProvider;

  private final Provider<CheckConnectionUseCase> checkConnectionUseCaseProvider;

  private final Provider<PollingMobileDataStatusUseCase> pollingMobileDataUseCaseProvider;

  private final Provider<ConnectionTutorialPageErrorHandler> errorHandlerProvider;

  /**
   * Only the provider references are stored. No dependency is resolved until get().
   */
  public ConnectionTutorialPageModule_ProvidePresenterFactory(
      Provider<Context> contextProvider,
      Provider<ConnectToAlnorelUseCase> connectToAlnorelUseCaseProvider,
      Provider<CheckConnectionUseCase> checkConnectionUseCaseProvider,
      Provider<PollingMobileDataStatusUseCase> pollingMobileDataUseCaseProvider,
      Provider<ConnectionTutorialPageErrorHandler> errorHandlerProvider) {
    this.contextProvider = contextProvider;
    this.connectToAlnorelUseCaseProvider = connectToAlnorelUseCaseProvider;
    this.checkConnectionUseCaseProvider = checkConnectionUseCaseProvider;
    this.pollingMobileDataUseCaseProvider = pollingMobileDataUseCaseProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public ConnectionTutorialPageContract.Presenter get() {
    // Each of the five providers is read on every call, so a presenter shares a use case with
    // another presenter only if that provider returns a shared instance.
    return providePresenter(contextProvider.get(), connectToAlnorelUseCaseProvider.get(), checkConnectionUseCaseProvider.get(), pollingMobileDataUseCaseProvider.get(), errorHandlerProvider.get());
  }

  public static ConnectionTutorialPageModule_ProvidePresenterFactory create(
      Provider<Context> contextProvider,
      Provider<ConnectToAlnorelUseCase> connectToAlnorelUseCaseProvider,
      Provider<CheckConnectionUseCase> checkConnectionUseCaseProvider,
      Provider<PollingMobileDataStatusUseCase> pollingMobileDataUseCaseProvider,
      Provider<ConnectionTutorialPageErrorHandler> errorHandlerProvider) {
    return new ConnectionTutorialPageModule_ProvidePresenterFactory(contextProvider, connectToAlnorelUseCaseProvider, checkConnectionUseCaseProvider, pollingMobileDataUseCaseProvider, errorHandlerProvider);
  }

  /**
   * Every argument after context is typed Object, and the casts below restore the real types. An
   * argument of the wrong type fails with ClassCastException before the module is called.
   */
  public static ConnectionTutorialPageContract.Presenter providePresenter(Context context,
      Object connectToAlnorelUseCase, Object checkConnectionUseCase,
      Object pollingMobileDataUseCase,
      Object errorHandler) {
    // checkNotNull makes a null presenter from the module fail here with a NullPointerException.
    return Preconditions.checkNotNull(ConnectionTutorialPageModule.INSTANCE.providePresenter(context,
        (ConnectToAlnorelUseCase) connectToAlnorelUseCase, (CheckConnectionUseCase) checkConnectionUseCase,
        (PollingMobileDataStatusUseCase) pollingMobileDataUseCase, (ConnectionTutorialPageErrorHandler) errorHandler));
  }
}
