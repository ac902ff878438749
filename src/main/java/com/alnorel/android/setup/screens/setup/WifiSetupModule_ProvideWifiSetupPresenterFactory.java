package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;
import com.alnorel.android.setup.screens.setup.controllers.SetupFlowController;

/**
 * Supplies WifiSetupPresenter from WifiSetupModule and eight dependencies.
 */
public final class WifiSetupModule_ProvideWifiSetupPresenterFactory implements ag3<WifiSetupPresenter> {
  private WifiSetupModule module;
  private d48<Context> contextProvider;
  private d48<SetupStepsHolder> setupStepsHolderProvider;
  private d48<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider;
  private d48<CompositeSetupErrorHandler> errorHandlerProvider;
  private d48<SetupFlowController> flowControllerProvider;
  private d48<MetricsConsumer> metricsConsumerProvider;
  private d48<SetupMetricsFactory> metricsFactoryProvider;
  private d48<CamWifiCredentialsInteractor> interactorProvider;

  /**
   * errorHandler is typed Object and cast to CompositeSetupErrorHandler, so any other type fails
   * here with ClassCastException.
   */
  public static WifiSetupPresenter provideWifiSetupPresenter(final WifiSetupModule module, final Context context, final SetupStepsHolder setupStepsHolder, final DisconnectFromAlnorelUseCase disconnectUseCase, final Object errorHandler, final SetupFlowController flowController, final MetricsConsumer metricsConsumer, final SetupMetricsFactory metricsFactory, final CamWifiCredentialsInteractor interactor) {
    return gx7.e(module.wifiSetupPresenter(context, setupStepsHolder, disconnectUseCase, (CompositeSetupErrorHandler) errorHandler, flowController, metricsConsumer, metricsFactory, interactor));
  }

  @Override
  public WifiSetupPresenter get() {
    // Each dependency is fetched from its provider on every call, in the order the module method
    // takes them.
    return provideWifiSetupPresenter(module, contextProvider.get(), setupStepsHolderProvider.get(), disconnectUseCaseProvider.get(), errorHandlerProvider.get(), flowControllerProvider.get(), metricsConsumerProvider.get(), metricsFactoryProvider.get(), interactorProvider.get());
  }
}
