/*
 * Supplies BTSetupPresenter by taking one value from each of seven providers and passing them to
 * BTSetupModule.providePresenter. The factory keeps no instance of its own. Reuse comes from the
 * module, which returns the presenter it built on the first call. Each get() still calls every
 * provider, so a provider that builds a new object does so on each call, even when the stored
 * presenter is returned.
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

public final class BTSetupModule_ProvideBTSetupPresenterFactory implements Factory {
    private static final boolean ASSERTIONS_DISABLED = true;
    /**
     * There is one provider for each presenter dependency, and each is asked again on every get().
     */
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<CompositeSetupErrorHandler> errorHandlerProvider;
    private final Provider<SetupFlowController> flowControllerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider;
    private final Provider<SetupOffAndDisconnectUseCase> offAndDisconnectUseCaseProvider;
    private final Provider<SetupStepsHolder> stepsHolderProvider;
    /**
     * The module runs the null checks and holds the presenter, so factories that share one module
     * instance share its presenter.
     */
    private final BTSetupModule module;

    /**
     * The parameters follow the order of providePresenter's parameters, not the order in which the
     * fields are declared.
     */
    private BTSetupModule_ProvideBTSetupPresenterFactory(BTSetupModule btSetupModule, Provider<Context> contextProvider,
                                                         Provider<AnalyticsManager> analyticsManagerProvider,
                                                         Provider<SetupStepsHolder> stepsHolderProvider,
                                                         Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
                                                         Provider<SetupOffAndDisconnectUseCase> offAndDisconnectUseCaseProvider,
                                                         Provider<CompositeSetupErrorHandler> errorHandlerProvider,
                                                         Provider<SetupFlowController> flowControllerProvider) {
        if (!ASSERTIONS_DISABLED && btSetupModule == null) {
            throw new AssertionError();
        }
        this.module = btSetupModule;
        if (!ASSERTIONS_DISABLED && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
        if (!ASSERTIONS_DISABLED && analyticsManagerProvider == null) {
            throw new AssertionError();
        }
        this.analyticsManagerProvider = analyticsManagerProvider;
        if (!ASSERTIONS_DISABLED && stepsHolderProvider == null) {
            throw new AssertionError();
        }
        this.stepsHolderProvider = stepsHolderProvider;
        if (!ASSERTIONS_DISABLED && disconnectUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.disconnectUseCaseProvider = disconnectUseCaseProvider;
        if (!ASSERTIONS_DISABLED && offAndDisconnectUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.offAndDisconnectUseCaseProvider = offAndDisconnectUseCaseProvider;
        if (!ASSERTIONS_DISABLED && errorHandlerProvider == null) {
            throw new AssertionError();
        }
        this.errorHandlerProvider = errorHandlerProvider;
        if (!ASSERTIONS_DISABLED && flowControllerProvider == null) {
            throw new AssertionError();
        }
        this.flowControllerProvider = flowControllerProvider;
    }

    /**
     * This is the only way to build the factory, because the constructor is private. The argument
     * order is: module, context, analytics, steps holder, disconnect, off-and-disconnect, error
     * handler, flow controller.
     */
    public static Factory<BTSetupPresenter> create(BTSetupModule btSetupModule, Provider<Context> contextProvider,
                                                   Provider<AnalyticsManager> analyticsManagerProvider, Provider<SetupStepsHolder> stepsHolderProvider,
                                                   Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
                                                   Provider<SetupOffAndDisconnectUseCase> offAndDisconnectUseCaseProvider,
                                                   Provider<CompositeSetupErrorHandler> errorHandlerProvider,
                                                   Provider<SetupFlowController> flowControllerProvider) {
        return new BTSetupModule_ProvideBTSetupPresenterFactory(btSetupModule, contextProvider, analyticsManagerProvider, stepsHolderProvider, disconnectUseCaseProvider, offAndDisconnectUseCaseProvider, errorHandlerProvider, flowControllerProvider);
    }

    @Override
    public final Object get() {
        // Java evaluates the arguments left to right, so the providers are called in that order. A
        // null from any provider makes providePresenter throw IllegalArgumentException before
        // checkNotNull runs. checkNotNull only guards the returned presenter, and providePresenter
        // either builds a new one or returns the stored one, so it does not return null.
        return Preconditions.checkNotNull(this.module.providePresenter(this.contextProvider.get(),
                this.analyticsManagerProvider.get(),
                this.stepsHolderProvider.get(),
                this.disconnectUseCaseProvider.get(),
                this.offAndDisconnectUseCaseProvider.get(),
                this.errorHandlerProvider.get(), this.flowControllerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
