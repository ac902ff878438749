/*
 * Dagger factory for WifiSetupPresenter. get() resolves eight dependencies from providers and
 * hands them, through the static provide method, to WifiSetupModule.wifiSetupPresenter. These
 * include the steps holder from the step holder factory, the error handler, the flow controller,
 * the metrics pieces and the credentials interactor. Unless a provider caches, each get() yields a
 * new presenter together with a new holder and a new set of step use cases.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;
import com.alnorel.android.setup.screens.setup.controllers.SetupFlowController;

public final class WifiSetupModule_ProvideWifiSetupPresenterFactory implements Factory<WifiSetupPresenter> {
  /**
   * Fields are assigned once in the constructor and afterwards only read by get().
   */
  private WifiSetupModule module;
  private Provider<Context> contextProvider;
  private Provider<SetupStepsHolder> setupStepsHolderProvider;
  private Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider;
  private Provider<CompositeSetupErrorHandler> errorHandlerProvider;
  private Provider<SetupFlowController> flowControllerProvider;
  private Provider<MetricsConsumer> metricsConsumerProvider;
  private Provider<SetupMetricsFactory> metricsFactoryProvider;
  private Provider<CamWifiCredentialsInteractor> interactorProvider;

  public WifiSetupModule_ProvideWifiSetupPresenterFactory(WifiSetupModule module,
      Provider<Context> contextProvider, Provider<SetupStepsHolder> setupStepsHolderProvider,
      Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
      Provider<CompositeSetupErrorHandler> errorHandlerProvider,
      Provider<SetupFlowController> flowControllerProvider,
      Provider<MetricsConsumer> metricsConsumerProvider,
      Provider<SetupMetricsFactory> metricsFactoryProvider,
      Provider<CamWifiCredentialsInteractor> interactorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.setupStepsHolderProvider = setupStepsHolderProvider;
    this.disconnectUseCaseProvider = disconnectUseCaseProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.flowControllerProvider = flowControllerProvider;
    this.metricsConsumerProvider = metricsConsumerProvider;
    this.metricsFactoryProvider = metricsFactoryProvider;
    this.interactorProvider = interactorProvider;
  }

  public static WifiSetupModule_ProvideWifiSetupPresenterFactory create(WifiSetupModule module,
      Provider<Context> contextProvider, Provider<SetupStepsHolder> setupStepsHolderProvider,
      Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
      Provider<CompositeSetupErrorHandler> errorHandlerProvider,
      Provider<SetupFlowController> flowControllerProvider,
      Provider<MetricsConsumer> metricsConsumerProvider,
      Provider<SetupMetricsFactory> metricsFactoryProvider,
      Provider<CamWifiCredentialsInteractor> interactorProvider) {
    return new WifiSetupModule_ProvideWifiSetupPresenterFactory(module, contextProvider,
        setupStepsHolderProvider, disconnectUseCaseProvider, errorHandlerProvider,
        flowControllerProvider, metricsConsumerProvider, metricsFactoryProvider,
        interactorProvider);
  }

  /**
   * The error handler arrives typed as Object and is cast to CompositeSetupErrorHandler before the
   * module call, so a value of any other type fails with ClassCastException at that cast.
   */
  public static WifiSetupPresenter provideWifiSetupPresenter(final WifiSetupModule module, final Context context, final SetupStepsHolder setupStepsHolder, final DisconnectFromAlnorelUseCase disconnectUseCase, final Object errorHandler, final SetupFlowController flowController, final MetricsConsumer metricsConsumer, final SetupMetricsFactory metricsFactory, final CamWifiCredentialsInteractor interactor) {
    // A null presenter from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.wifiSetupPresenter(context, setupStepsHolder, disconnectUseCase, (CompositeSetupErrorHandler) errorHandler, flowController, metricsConsumer, metricsFactory, interactor));
  }

  @Override
  public WifiSetupPresenter get() {
    // Arguments resolve left to right, so the steps holder, and with it every step use case, is
    // built before the error handler and the flow controller are requested.
    return provideWifiSetupPresenter(module, contextProvider.get(), setupStepsHolderProvider.get(), disconnectUseCaseProvider.get(), errorHandlerProvider.get(), flowControllerProvider.get(), metricsConsumerProvider.get(), metricsFactoryProvider.get(), interactorProvider.get());
  }
}
