/*
 * Supplies the setup presenter under the SetupContract.Presenter type through
 * BTSetupModule.providePresenter. get() resolves the nine stored providers in parameter order and
 * passes them, with the module, to the static providePresenter, which rejects a null result. The
 * module forwards to provideBTSetupPresenter, so this factory and
 * BTSetupModule_ProvideBTSetupPresenterFactory hand out the same presenter object when they share
 * a module.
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

public final class BTSetupModule_ProvidePresenterFactory implements Factory<SetupContract.Presenter> {
  private final BTSetupModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SetupStepsHolder> setupStepsHolderProvider;

  private final Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider;

  private final Provider<SetupOffAndDisconnectUseCase> setupOffAndDisconnectUseCaseProvider;

  /**
   * Stored with its real type, while the static helper accepts Object and casts it before calling
   * the module.
   */
  private final Provider<CompositeSetupErrorHandler> compositeSetupErrorHandlerProvider;

  private final Provider<SetupFlowController> setupFlowControllerProvider;

  private final Provider<MetricsConsumer> metricsConsumerProvider;

  private final Provider<SetupMetricsFactory> setupMetricsFactoryProvider;

  private final Provider<CamWifiCredentialsInteractor> camWifiCredentialsInteractorProvider;

  /**
   * Stores the module and providers without resolving any of them.
   */
  public BTSetupModule_ProvidePresenterFactory(BTSetupModule module,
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
  public SetupContract.Presenter get() {
    // All nine providers are resolved on every call, even though only the first call's values
    // reach a new presenter; later calls get the presenter the module already holds.
    return providePresenter(module, contextProvider.get(), setupStepsHolderProvider.get(), disconnectUseCaseProvider.get(), setupOffAndDisconnectUseCaseProvider.get(), compositeSetupErrorHandlerProvider.get(), setupFlowControllerProvider.get(), metricsConsumerProvider.get(), setupMetricsFactoryProvider.get(), camWifiCredentialsInteractorProvider.get());
  }

  /**
   * Static form of the constructor, with the same argument list and order.
   */
  public static BTSetupModule_ProvidePresenterFactory create(BTSetupModule module,
      Provider<Context> contextProvider,
      Provider<SetupStepsHolder> setupStepsHolderProvider,
      Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
      Provider<SetupOffAndDisconnectUseCase> setupOffAndDisconnectUseCaseProvider,
      Provider<CompositeSetupErrorHandler> compositeSetupErrorHandlerProvider,
      Provider<SetupFlowController> setupFlowControllerProvider,
      Provider<MetricsConsumer> metricsConsumerProvider,
      Provider<SetupMetricsFactory> setupMetricsFactoryProvider,
      Provider<CamWifiCredentialsInteractor> camWifiCredentialsInteractorProvider) {
    return new BTSetupModule_ProvidePresenterFactory(module, contextProvider, setupStepsHolderProvider, disconnectUseCaseProvider, setupOffAndDisconnectUseCaseProvider, compositeSetupErrorHandlerProvider, setupFlowControllerProvider, metricsConsumerProvider, setupMetricsFactoryProvider, camWifiCredentialsInteractorProvider);
  }

  /**
   * Usable with values already in hand. Passing a non-null compositeSetupErrorHandler that is not
   * a CompositeSetupErrorHandler throws ClassCastException before the module is reached.
   */
  public static SetupContract.Presenter providePresenter(BTSetupModule instance, Context context,
      SetupStepsHolder setupStepsHolder, DisconnectFromAlnorelUseCase disconnectUseCase,
      SetupOffAndDisconnectUseCase setupOffAndDisconnectUseCase,
      Object compositeSetupErrorHandler,
      SetupFlowController setupFlowController, MetricsConsumer metricsConsumer,
      SetupMetricsFactory setupMetricsFactory,
      CamWifiCredentialsInteractor camWifiCredentialsInteractor) {
    // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(context, setupStepsHolder, disconnectUseCase, setupOffAndDisconnectUseCase, (CompositeSetupErrorHandler) compositeSetupErrorHandler, setupFlowController, metricsConsumer, setupMetricsFactory, camWifiCredentialsInteractor));
  }
}
