package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.screens.setup.setup_process.controllers.SetupFlowController;

import javax.inject.Provider;

/**
 * Dagger factory for WifiSetupPresenter. get() draws the context, analytics manager, steps holder,
 * disconnect use case, error handler and flow controller, in that order.
 */
public final class WifiSetupModule_ProvideWifiSetupPresenterFactory implements Factory<WifiSetupPresenter> {
  private Provider<Context> contextProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<SetupStepsHolder> stepsHolderProvider;

  private Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider;

  private Provider<CompositeSetupErrorHandler> errorHandlerProvider;

  private Provider<SetupFlowController> flowControllerProvider;

  @Override
  public WifiSetupPresenter get() {
    // If provideSetupPresenter returns null, this throws NullPointerException with the message
    // below.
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
