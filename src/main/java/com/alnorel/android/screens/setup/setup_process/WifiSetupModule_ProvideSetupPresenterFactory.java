/*
 * Supplies the setup presenter to Dagger by delegating to the module's provideSetupPresenter. On
 * each get it asks every provider for a value in parameter order, passes them all to the module,
 * and checks that the result is not null. It caches nothing, and the module creates a new
 * presenter on each call, so every get returns a different object.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.screens.setup.setup_process.controllers.SetupFlowController;

import javax.inject.Provider;

/**
 * Exposes the presenter as SetupContract.Presenter, while the module method is declared to return
 * WifiSetupPresenter.
 */
public final class WifiSetupModule_ProvideSetupPresenterFactory
    implements Factory<SetupContract.Presenter> {
  private final WifiSetupModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SetupStepsHolder> setupStepsHolderProvider;

  private final Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider;

  private final Provider<CompositeSetupErrorHandler> errorHandlerProvider;

  private final Provider<SetupFlowController> flowControllerProvider;

  private WifiSetupModule_ProvideSetupPresenterFactory(
      WifiSetupModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SetupStepsHolder> setupStepsHolderProvider,
      Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
      Provider<CompositeSetupErrorHandler> errorHandlerProvider,
      Provider<SetupFlowController> flowControllerProvider) {
    // These assertions are skipped unless -ea is on, in which case a null provider fails only when
    // get dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert setupStepsHolderProvider != null;
    this.setupStepsHolderProvider = setupStepsHolderProvider;
    assert disconnectUseCaseProvider != null;
    this.disconnectUseCaseProvider = disconnectUseCaseProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert flowControllerProvider != null;
    this.flowControllerProvider = flowControllerProvider;
  }

  @Override
  public SetupContract.Presenter get() {
    // The six provider calls run in argument order before the module is entered; nulls they return
    // are left to the module's own checks, and checkNotNull here guards only the presenter that
    // comes back.
    return Preconditions.checkNotNull(
        module.provideSetupPresenter(
            contextProvider.get(),
            analyticsManagerProvider.get(),
            setupStepsHolderProvider.get(),
            disconnectUseCaseProvider.get(),
            errorHandlerProvider.get(),
            flowControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The only way to build the factory, since the constructor is private; the arguments are stored
   * in the order given.
   */
  public static Factory<SetupContract.Presenter> create(
      WifiSetupModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SetupStepsHolder> setupStepsHolderProvider,
      Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
      Provider<CompositeSetupErrorHandler> errorHandlerProvider,
      Provider<SetupFlowController> flowControllerProvider) {
    return new WifiSetupModule_ProvideSetupPresenterFactory(
        module,
        contextProvider,
        analyticsManagerProvider,
        setupStepsHolderProvider,
        disconnectUseCaseProvider,
        errorHandlerProvider,
        flowControllerProvider);
  }
}
