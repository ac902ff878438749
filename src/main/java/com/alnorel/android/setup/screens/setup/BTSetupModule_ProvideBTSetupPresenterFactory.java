/*
 * Adapts BTSetupModule.provideBTSetupPresenter to the Factory interface. The constructor, or
 * create, stores the module and nine providers; get() resolves each provider in parameter order
 * and passes the values to the static provideBTSetupPresenter, which calls the module and rejects
 * a null result. Since the module keeps its first presenter, later get() calls on the same module
 * return that presenter, although all nine providers are still resolved each time.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.setup.common.SetupOffAndDisconnectUseCase;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;
import com.alnorel.android.setup.screens.setup.controllers.SetupFlowController;

public final class BTSetupModule_ProvideBTSetupPresenterFactory implements Factory<BTSetupPresenter> {
  private final BTSetupModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SetupStepsHolder> setupStepsHolderProvider;

  private final Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider;

  private final Provider<SetupOffAndDisconnectUseCase> setupOffAndDisconnectUseCaseProvider;

  /**
   * Typed as CompositeSetupErrorHandler, while the static helper below takes the handler as Object
   * and casts it back.
   */
  private final Provider<CompositeSetupErrorHandler> compositeSetupErrorHandlerProvider;

  private final Provider<SetupFlowController> setupFlowControllerProvider;

  private final Provider<MetricsConsumer> metricsConsumerProvider;

  private final Provider<SetupMetricsFactory> setupMetricsFactoryProvider;

  private final Provider<CamWifiCredentialsInteractor> camWifiCredentialsInteractorProvider;

  /**
   * Only keeps references; no provider is called until get().
   */
  public BTSetupModule_ProvideBTSetupPresenterFactory(BTSetupModule module,
      Provider<Context> contextProvider,
      Provider<SetupStepsHolder> setupStepsHolderProvider,
      Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
      Provider<SetupOffAndDisconnectUseCase> setupOffAndDisconnectUseCaseProvider,
      Provider<CompositeSetupErrorHandler> compositeSetupErrorHandlerProvider,
      Provider<SetupFlowController> setupFlowControllerProvider,
      Provider<MetricsConsumer> metricsConsumerProvider,
      Provider<SetupMetricsFactory> setupMetricsFactoryProvider,
      Provider<CamWifiCredentialsInteractor> camWifiCredentialsInteractorProvider) {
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

  @Override
  public BTSetupPresenter get() {
    // Every provider's get() runs on each call, even after the module has stored a presenter and
    // will ignore these values. Where a binding is not cached, such as the interactor the module
    // creates fresh, this builds objects that are then dropped.
    return provideBTSetupPresenter(module, contextProvider.get(), setupStepsHolderProvider.get(), disconnectUseCaseProvider.get(), setupOffAndDisconnectUseCaseProvider.get(), compositeSetupErrorHandlerProvider.get(), setupFlowControllerProvider.get(), metricsConsumerProvider.get(), setupMetricsFactoryProvider.get(), camWifiCredentialsInteractorProvider.get());
  }

  /**
   * Static form of the constructor, taking the same ten arguments in the same order.
   */
  public static BTSetupModule_ProvideBTSetupPresenterFactory create(BTSetupModule module,
      Provider<Context> contextProvider,
      Provider<SetupStepsHolder> setupStepsHolderProvider,
      Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
      Provider<SetupOffAndDisconnectUseCase> setupOffAndDisconnectUseCaseProvider,
      Provider<CompositeSetupErrorHandler> compositeSetupErrorHandlerProvider,
      Provider<SetupFlowController> setupFlowControllerProvider,
      Provider<MetricsConsumer> metricsConsumerProvider,
      Provider<SetupMetricsFactory> setupMetricsFactoryProvider,
      Provider<CamWifiCredentialsInteractor> camWifiCredentialsInteractorProvider) {
    return new BTSetupModule_ProvideBTSetupPresenterFactory(module, contextProvider, setupStepsHolderProvider, disconnectUseCaseProvider, setupOffAndDisconnectUseCaseProvider, compositeSetupErrorHandlerProvider, setupFlowControllerProvider, metricsConsumerProvider, setupMetricsFactoryProvider, camWifiCredentialsInteractorProvider);
  }

  /**
   * Lets callers invoke the module with values already resolved. The error handler arrives as
   * Object and is cast to CompositeSetupErrorHandler before the module call, so an argument of any
   * other type throws ClassCastException at that cast.
   */
  public static BTSetupPresenter provideBTSetupPresenter(BTSetupModule instance, Context context,
      SetupStepsHolder setupStepsHolder, DisconnectFromAlnorelUseCase disconnectUseCase,
      SetupOffAndDisconnectUseCase setupOffAndDisconnectUseCase,
      Object compositeSetupErrorHandler,
      SetupFlowController setupFlowController, MetricsConsumer metricsConsumer,
      SetupMetricsFactory setupMetricsFactory,
      CamWifiCredentialsInteractor camWifiCredentialsInteractor) {
    // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideBTSetupPresenter(context, setupStepsHolder, disconnectUseCase, setupOffAndDisconnectUseCase, (CompositeSetupErrorHandler) compositeSetupErrorHandler, setupFlowController, metricsConsumer, setupMetricsFactory, camWifiCredentialsInteractor));
  }
}
