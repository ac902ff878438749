/*
 * Supplies SetupContract.Presenter to the dependency graph. It keeps the module and eight
 * providers, one for each presenter input. On each get(), it asks every provider for a value and
 * passes the values through the static provideSetupPresenter to the module's setupPresenter.
 * Because setupPresenter forwards to a method that uses new, each get() builds a new presenter,
 * while the providers decide whether its inputs are shared or fresh. Callers that already hold the
 * eight values can use the static method directly and skip the providers.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;
import com.alnorel.android.setup.screens.setup.controllers.SetupFlowController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WifiSetupModule_ProvideSetupPresenterFactory implements Factory<SetupContract.Presenter> {
  private final WifiSetupModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies a SetupStepsHolder, the type that the module's setupStepsHolder method builds from
   * the ten step use cases.
   */
  private final Provider<SetupStepsHolder> setupStepsHolderProvider;

  private final Provider<DisconnectFromAlnorelUseCase> disconnectFromAlnorelUseCaseProvider;

  /**
   * Typed as a provider of CompositeSetupErrorHandler, but its value reaches provideSetupPresenter
   * through a parameter declared as Object.
   */
  private final Provider<CompositeSetupErrorHandler> compositeErrorHandlerProvider;

  private final Provider<SetupFlowController> setupFlowControllerProvider;

  private final Provider<MetricsConsumer> metricsConsumerProvider;

  private final Provider<SetupMetricsFactory> setupMetricsFactoryProvider;

  /**
   * Its value is passed unchanged down to the WifiSetupPresenterImpl constructor. The module's
   * camWifiCredentialsInteractor method is one source of this type.
   */
  private final Provider<CamWifiCredentialsInteractor> camWifiCredentialsInteractorProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is built until get(). The static
   * create method is a shortcut to this constructor, with the same arguments in the same order.
   */
  public WifiSetupModule_ProvideSetupPresenterFactory(WifiSetupModule module,
      Provider<Context> contextProvider,
      Provider<SetupStepsHolder> setupStepsHolderProvider,
      Provider<DisconnectFromAlnorelUseCase> disconnectFromAlnorelUseCaseProvider,
      Provider<CompositeSetupErrorHandler> compositeErrorHandlerProvider,
      Provider<SetupFlowController> setupFlowControllerProvider,
      Provider<MetricsConsumer> metricsConsumerProvider,
      Provider<SetupMetricsFactory> setupMetricsFactoryProvider,
      Provider<CamWifiCredentialsInteractor> camWifiCredentialsInteractorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.setupStepsHolderProvider = setupStepsHolderProvider;
    this.disconnectFromAlnorelUseCaseProvider = disconnectFromAlnorelUseCaseProvider;
    this.compositeErrorHandlerProvider = compositeErrorHandlerProvider;
    this.setupFlowControllerProvider = setupFlowControllerProvider;
    this.metricsConsumerProvider = metricsConsumerProvider;
    this.setupMetricsFactoryProvider = setupMetricsFactoryProvider;
    this.camWifiCredentialsInteractorProvider = camWifiCredentialsInteractorProvider;
  }

  public static WifiSetupModule_ProvideSetupPresenterFactory create(WifiSetupModule module,
      Provider<Context> contextProvider,
      Provider<SetupStepsHolder> setupStepsHolderProvider,
      Provider<DisconnectFromAlnorelUseCase> disconnectFromAlnorelUseCaseProvider,
      Provider<CompositeSetupErrorHandler> compositeErrorHandlerProvider,
      Provider<SetupFlowController> setupFlowControllerProvider,
      Provider<MetricsConsumer> metricsConsumerProvider,
      Provider<SetupMetricsFactory> setupMetricsFactoryProvider,
      Provider<CamWifiCredentialsInteractor> camWifiCredentialsInteractorProvider) {
    return new WifiSetupModule_ProvideSetupPresenterFactory(module, contextProvider, setupStepsHolderProvider, disconnectFromAlnorelUseCaseProvider, compositeErrorHandlerProvider, setupFlowControllerProvider, metricsConsumerProvider, setupMetricsFactoryProvider, camWifiCredentialsInteractorProvider);
  }

  public static SetupContract.Presenter provideSetupPresenter(WifiSetupModule instance, Context context,
      SetupStepsHolder setupStepsHolder, DisconnectFromAlnorelUseCase disconnectFromAlnorelUseCase,
      Object compositeErrorHandler, SetupFlowController setupFlowController,
      MetricsConsumer metricsConsumer, SetupMetricsFactory setupMetricsFactory,
      CamWifiCredentialsInteractor camWifiCredentialsInteractor) {
    // The Object argument is cast back to CompositeSetupErrorHandler before the module call, so a
    // value of any other type throws ClassCastException here. A null presenter from the module
    // throws NullPointerException through checkNotNull.
    return Preconditions.checkNotNull(instance.setupPresenter(context, setupStepsHolder, disconnectFromAlnorelUseCase, (CompositeSetupErrorHandler) compositeErrorHandler, setupFlowController, metricsConsumer, setupMetricsFactory, camWifiCredentialsInteractor));
  }

  @Override
  public SetupContract.Presenter get() {
    // Java evaluates arguments left to right, so the providers are called in field order, from the
    // Context to the interactor. If one of them throws, the later ones are never called and no
    // presenter is built.
    return provideSetupPresenter(module, contextProvider.get(), setupStepsHolderProvider.get(), disconnectFromAlnorelUseCaseProvider.get(), compositeErrorHandlerProvider.get(), setupFlowControllerProvider.get(), metricsConsumerProvider.get(), setupMetricsFactoryProvider.get(), camWifiCredentialsInteractorProvider.get());
  }
}
