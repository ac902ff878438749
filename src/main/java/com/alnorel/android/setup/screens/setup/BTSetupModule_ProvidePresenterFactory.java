package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.setup.common.SetupOffAndDisconnectUseCase;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;
import com.alnorel.android.setup.screens.setup.controllers.SetupFlowController;

/**
 * Factory for the SetupContract.Presenter binding. The module routes this through
 * provideBTSetupPresenter, so it yields the same cached presenter as the BTSetupPresenter factory
 * for the same module. All nine dependencies are still resolved on every get().
 */
public final class BTSetupModule_ProvidePresenterFactory implements ag3<SetupContract.Presenter> {
  private final BTSetupModule module;

  private final d48<Context> contextProvider;

  private final d48<SetupStepsHolder> setupStepsHolderProvider;

  private final d48<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider;

  private final d48<SetupOffAndDisconnectUseCase> setupOffAndDisconnectUseCaseProvider;

  private final d48<CompositeSetupErrorHandler> compositeSetupErrorHandlerProvider;

  private final d48<SetupFlowController> setupFlowControllerProvider;

  private final d48<MetricsConsumer> metricsConsumerProvider;

  private final d48<SetupMetricsFactory> setupMetricsFactoryProvider;

  private final d48<CamWifiCredentialsInteractor> camWifiCredentialsInteractorProvider;

  public BTSetupModule_ProvidePresenterFactory(BTSetupModule module,
      d48<Context> contextProvider,
      d48<SetupStepsHolder> setupStepsHolderProvider,
      d48<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
      d48<SetupOffAndDisconnectUseCase> setupOffAndDisconnectUseCaseProvider,
      d48<CompositeSetupErrorHandler> compositeSetupErrorHandlerProvider,
      d48<SetupFlowController> setupFlowControllerProvider,
      d48<MetricsConsumer> metricsConsumerProvider,
      d48<SetupMetricsFactory> setupMetricsFactoryProvider,
      d48<CamWifiCredentialsInteractor> camWifiCredentialsInteractorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.setupStepsHolderProvider = setupStepsHolderProvider;
    this.disconnectUseCaseProvider = disconnectUseCaseProvider;
    this.setupOffAndDisconnectUseCaseProvider = setupOffAndDisconnectUseCaseProvider;
    this.compositeSetupErrorHandlerProvider = compositeSetupErrorHandlerProvider;
    this.setupFlowControllerProvider = setupFlowControllerProvider;
    this.metricsConsumerProvider = metricsConsumerProvider;
    this.setupMetricsFactoryProvider = setupMetricsFactoryProvider;
    this.camWifiCredentialsInteractorProvider = camWifiCredentialsInteractorProvider;
  }

  /**
   * Arguments are positional and must follow the parameter order of providePresenter below.
   */
  @Override
  public SetupContract.Presenter get() {
    return providePresenter(module, contextProvider.get(), setupStepsHolderProvider.get(), disconnectUseCaseProvider.get(), setupOffAndDisconnectUseCaseProvider.get(), compositeSetupErrorHandlerProvider.get(), setupFlowControllerProvider.get(), metricsConsumerProvider.get(), setupMetricsFactoryProvider.get(), camWifiCredentialsInteractorProvider.get());
  }

  public static BTSetupModule_ProvidePresenterFactory create(BTSetupModule module,
      d48<Context> contextProvider,
      d48<SetupStepsHolder> setupStepsHolderProvider,
      d48<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
      d48<SetupOffAndDisconnectUseCase> setupOffAndDisconnectUseCaseProvider,
      d48<CompositeSetupErrorHandler> compositeSetupErrorHandlerProvider,
      d48<SetupFlowController> setupFlowControllerProvider,
      d48<MetricsConsumer> metricsConsumerProvider,
      d48<SetupMetricsFactory> setupMetricsFactoryProvider,
      d48<CamWifiCredentialsInteractor> camWifiCredentialsInteractorProvider) {
    return new BTSetupModule_ProvidePresenterFactory(module, contextProvider, setupStepsHolderProvider, disconnectUseCaseProvider, setupOffAndDisconnectUseCaseProvider, compositeSetupErrorHandlerProvider, setupFlowControllerProvider, metricsConsumerProvider, setupMetricsFactoryProvider, camWifiCredentialsInteractorProvider);
  }

  /**
   * The error handler is typed as Object and cast back before the module call. A value of any
   * other type throws ClassCastException at the cast.
   */
  public static SetupContract.Presenter providePresenter(BTSetupModule instance, Context context,
      SetupStepsHolder setupStepsHolder, DisconnectFromAlnorelUseCase disconnectUseCase,
      SetupOffAndDisconnectUseCase setupOffAndDisconnectUseCase,
      Object compositeSetupErrorHandler,
      SetupFlowController setupFlowController, MetricsConsumer metricsConsumer,
      SetupMetricsFactory setupMetricsFactory,
      CamWifiCredentialsInteractor camWifiCredentialsInteractor) {
    // The module's result passes through gx7.e before it is returned.
    return gx7.e(instance.providePresenter(context, setupStepsHolder, disconnectUseCase, setupOffAndDisconnectUseCase, (CompositeSetupErrorHandler) compositeSetupErrorHandler, setupFlowController, metricsConsumer, setupMetricsFactory, camWifiCredentialsInteractor));
  }
}
