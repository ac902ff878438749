/*
 * Supplies the WifiSetupPresenter for injection. The factory holds six providers: Context,
 * AnalyticsManager, SetupStepsHolder, DisconnectFromAlnorelUseCase, CompositeSetupErrorHandler and
 * SetupFlowController. Each get call pulls one value from every provider and passes them to
 * WifiSetupModule.provideSetupPresenter. The stepsHolderProvider is where a holder like the one
 * from the step holder factory enters.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.screens.setup.setup_process.controllers.SetupFlowController;

import javax.inject.Provider;

public final class WifiSetupModule_ProvideWifiSetupPresenterFactory implements Factory<WifiSetupPresenter> {
  /**
   * Unlike the other factories here, this one keeps no module reference and its provider fields
   * are not final.
   */
  private Provider<Context> contextProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<SetupStepsHolder> stepsHolderProvider;

  private Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider;

  private Provider<CompositeSetupErrorHandler> errorHandlerProvider;

  private Provider<SetupFlowController> flowControllerProvider;

  /**
   * The constructor is public and makes no null checks, so a null provider only fails when get
   * calls it.
   */
  public WifiSetupModule_ProvideWifiSetupPresenterFactory(Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SetupStepsHolder> stepsHolderProvider,
      Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
      Provider<CompositeSetupErrorHandler> errorHandlerProvider,
      Provider<SetupFlowController> flowControllerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.stepsHolderProvider = stepsHolderProvider;
    this.disconnectUseCaseProvider = disconnectUseCaseProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.flowControllerProvider = flowControllerProvider;
  }

  /**
   * The parameter order matches the constructor's and the argument order of provideSetupPresenter.
   */
  public static WifiSetupModule_ProvideWifiSetupPresenterFactory create(
      Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SetupStepsHolder> stepsHolderProvider,
      Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
      Provider<CompositeSetupErrorHandler> errorHandlerProvider,
      Provider<SetupFlowController> flowControllerProvider) {
    return new WifiSetupModule_ProvideWifiSetupPresenterFactory(contextProvider,
        analyticsManagerProvider, stepsHolderProvider, disconnectUseCaseProvider,
        errorHandlerProvider, flowControllerProvider);
  }

  @Override
  public WifiSetupPresenter get() {
    // The six providers are called left to right on every get call, so each presenter gets freshly
    // requested dependencies. A null presenter raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        WifiSetupModule.provideSetupPresenter(
            contextProvider.get(),
            analyticsManagerProvider.get(),
            stepsHolderProvider.get(),
            disconnectUseCaseProvider.get(),
            errorHandlerProvider.get(),
            flowControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
