/*
 * Supplies SplashScreenPresenterImpl instances for dependency injection. create only stores five
 * providers. Each get call pulls one value from every provider and passes them to the presenter
 * constructor in its parameter order. A new presenter is built on every get, while each provider
 * alone decides whether the use case it returns is fresh or shared.
 */
package com.alnorel.android.screens.splash;

import dagger.internal.Factory;

import com.alnorel.android.petc.SuperController;
import com.alnorel.android.screens.splash.usecase.CheckUserTokenUseCase;
import com.alnorel.android.screens.splash.usecase.ChooseNavigationEndpointUseCase;
import com.alnorel.android.screens.splash.usecase.SendStatisticUseCase;
import com.alnorel.android.screens.splash.usecase.SyncDataUseCase;

import javax.inject.Provider;

public final class SplashScreenPresenterImpl_Factory implements Factory<SplashScreenPresenterImpl> {
  private final Provider<SuperController> superControllerProvider;

  private final Provider<CheckUserTokenUseCase> checkUserTokenUseCaseProvider;

  private final Provider<SendStatisticUseCase> sendStatisticUseCaseProvider;

  private final Provider<SyncDataUseCase> syncDataUseCaseProvider;

  private final Provider<ChooseNavigationEndpointUseCase> chooseNavigationEndpointUseCaseProvider;

  /**
   * The constructor is private, so instances come only through create.
   */
  private SplashScreenPresenterImpl_Factory(
      Provider<SuperController> superControllerProvider,
      Provider<CheckUserTokenUseCase> checkUserTokenUseCaseProvider,
      Provider<SendStatisticUseCase> sendStatisticUseCaseProvider,
      Provider<SyncDataUseCase> syncDataUseCaseProvider,
      Provider<ChooseNavigationEndpointUseCase> chooseNavigationEndpointUseCaseProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null provider is
    // stored and fails later, at get.
    assert superControllerProvider != null;
    this.superControllerProvider = superControllerProvider;
    assert checkUserTokenUseCaseProvider != null;
    this.checkUserTokenUseCaseProvider = checkUserTokenUseCaseProvider;
    assert sendStatisticUseCaseProvider != null;
    this.sendStatisticUseCaseProvider = sendStatisticUseCaseProvider;
    assert syncDataUseCaseProvider != null;
    this.syncDataUseCaseProvider = syncDataUseCaseProvider;
    assert chooseNavigationEndpointUseCaseProvider != null;
    this.chooseNavigationEndpointUseCaseProvider = chooseNavigationEndpointUseCaseProvider;
  }

  /**
   * The providers are read on every call. The presenter constructor throws
   * IllegalArgumentException if any of them yields null.
   */
  @Override
  public final SplashScreenPresenterImpl get() {
    return new SplashScreenPresenterImpl(
        superControllerProvider.get(),
        checkUserTokenUseCaseProvider.get(),
        sendStatisticUseCaseProvider.get(),
        syncDataUseCaseProvider.get(),
        chooseNavigationEndpointUseCaseProvider.get());
  }

  /**
   * Entry point for wiring. It stores the providers without calling any of them, so no dependency
   * is resolved until get.
   */
  public static Factory<SplashScreenPresenterImpl> create(
      Provider<SuperController> superControllerProvider,
      Provider<CheckUserTokenUseCase> checkUserTokenUseCaseProvider,
      Provider<SendStatisticUseCase> sendStatisticUseCaseProvider,
      Provider<SyncDataUseCase> syncDataUseCaseProvider,
      Provider<ChooseNavigationEndpointUseCase> chooseNavigationEndpointUseCaseProvider) {
    return new SplashScreenPresenterImpl_Factory(
        superControllerProvider,
        checkUserTokenUseCaseProvider,
        sendStatisticUseCaseProvider,
        syncDataUseCaseProvider,
        chooseNavigationEndpointUseCaseProvider);
  }
}
