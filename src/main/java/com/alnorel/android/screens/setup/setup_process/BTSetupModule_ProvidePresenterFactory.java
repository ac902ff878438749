/*
 * Builds the setup presenter for the dependency graph. create() captures a module instance plus
 * seven providers, and each get() pulls one value from every provider and hands them to the
 * module's providePresenter method. The factory keeps no result between calls, so each get() makes
 * a new providePresenter call, and any reuse of one presenter must come from whoever holds this
 * factory. A null return from the module becomes a NullPointerException carrying the fixed message
 * instead of reaching the caller.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.screens.setup.common.SetupOffAndDisconnectUseCase;
import com.alnorel.android.screens.setup.setup_process.controllers.SetupFlowController;

import javax.inject.Provider;

public final class BTSetupModule_ProvidePresenterFactory
implements Factory<SetupContract.Presenter> {
    /**
     * Set to true in the static block, so every null check in the constructor is short-circuited
     * and never throws. A null argument is stored as is and fails only when get() dereferences it.
     */
    private static final boolean $assertionsOff;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CompositeSetupErrorHandler> errorHandlerProvider;
    /**
     * The presenter comes from an instance method of this module, unlike the step factories in
     * this package, which call static creation methods.
     */
    private final BTSetupModule module;
    private final Provider<DisconnectFromAlnorelUseCase> alnorelDisconnectUseCaseProvider;
    private final Provider<SetupOffAndDisconnectUseCase> setupOffAndDisconnectUseCaseProvider;
    private final Provider<SetupFlowController> setupProcessFlowControllerProvider;
    private final Provider<SetupStepsHolder> setupStepsHolderProvider;

    static {
        $assertionsOff = true;
    }

    /**
     * Private, so instances come only through create(). This parameter order, not the field order,
     * is the order callers of create() must follow.
     */
    private BTSetupModule_ProvidePresenterFactory(BTSetupModule module, Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<SetupStepsHolder> setupStepsHolderProvider, Provider<DisconnectFromAlnorelUseCase> alnorelDisconnectUseCaseProvider, Provider<SetupOffAndDisconnectUseCase> setupOffAndDisconnectUseCaseProvider, Provider<CompositeSetupErrorHandler> errorHandlerProvider, Provider<SetupFlowController> setupProcessFlowControllerProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
        if (!$assertionsOff && analyticsManagerProvider == null) {
            throw new AssertionError();
        }
        this.analyticsManagerProvider = analyticsManagerProvider;
        if (!$assertionsOff && setupStepsHolderProvider == null) {
            throw new AssertionError();
        }
        this.setupStepsHolderProvider = setupStepsHolderProvider;
        if (!$assertionsOff && alnorelDisconnectUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.alnorelDisconnectUseCaseProvider = alnorelDisconnectUseCaseProvider;
        if (!$assertionsOff && setupOffAndDisconnectUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.setupOffAndDisconnectUseCaseProvider = setupOffAndDisconnectUseCaseProvider;
        if (!$assertionsOff && errorHandlerProvider == null) {
            throw new AssertionError();
        }
        this.errorHandlerProvider = errorHandlerProvider;
        if (!$assertionsOff && setupProcessFlowControllerProvider == null) {
            throw new AssertionError();
        }
        this.setupProcessFlowControllerProvider = setupProcessFlowControllerProvider;
    }

    /**
     * Takes its arguments in the same order as the constructor and returns the new instance typed
     * only as Factory, so callers see nothing beyond get().
     */
    public static Factory<SetupContract.Presenter> create(BTSetupModule module, Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<SetupStepsHolder> setupStepsHolderProvider, Provider<DisconnectFromAlnorelUseCase> alnorelDisconnectUseCaseProvider, Provider<SetupOffAndDisconnectUseCase> setupOffAndDisconnectUseCaseProvider, Provider<CompositeSetupErrorHandler> errorHandlerProvider, Provider<SetupFlowController> setupProcessFlowControllerProvider) {
        return new BTSetupModule_ProvidePresenterFactory(module, contextProvider, analyticsManagerProvider, setupStepsHolderProvider, alnorelDisconnectUseCaseProvider, setupOffAndDisconnectUseCaseProvider, errorHandlerProvider, setupProcessFlowControllerProvider);
    }

    @Override
    public final SetupContract.Presenter<BTSetupView> get() {
        // Java evaluates arguments left to right, so the providers are queried in this order:
        // context, analytics, steps holder, disconnect, setup-off, error handler, flow controller.
        // This order must match providePresenter's parameter list.
        return Preconditions.checkNotNull(this.module.providePresenter(this.contextProvider.get(), this.analyticsManagerProvider.get(), this.setupStepsHolderProvider.get(), this.alnorelDisconnectUseCaseProvider.get(), this.setupOffAndDisconnectUseCaseProvider.get(), this.errorHandlerProvider.get(), this.setupProcessFlowControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
