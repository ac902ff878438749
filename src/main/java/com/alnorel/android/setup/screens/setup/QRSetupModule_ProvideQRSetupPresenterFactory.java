/*
 * Builds the QRSetupPresenter from the same nine inputs the general presenter factory uses, but
 * through QRSetupModule.qrSetupPresenter. The result has the narrower QRSetupPresenter type. get()
 * reads every provider and calls the module on each request, with no caching.
 * provideQRSetupPresenter does the same from ready-made values and applies the same non-null
 * check.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;
import com.alnorel.android.setup.screens.setup.controllers.SetupFlowController;

public final class QRSetupModule_ProvideQRSetupPresenterFactory implements Factory<QRSetupPresenter> {
    /**
     * The module whose qrSetupPresenter method each get() calls.
     */
    private final QRSetupModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SetupStepsHolder> setupStepsHolderProvider;
    private final Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider;
    /**
     * Its concrete type means a value from this provider always survives the
     * Object-to-CompositeSetupErrorHandler cast further down.
     */
    private final Provider<CompositeSetupErrorHandler> errorHandlerProvider;
    private final Provider<SetupFlowController> flowControllerProvider;
    private final Provider<MetricsConsumer> metricsConsumerProvider;
    private final Provider<SetupMetricsFactory> metricsFactoryProvider;
    private final Provider<CamWifiCredentialsInteractor> interactorProvider;

    public QRSetupModule_ProvideQRSetupPresenterFactory(QRSetupModule module,
            Provider<Context> contextProvider,
            Provider<SetupStepsHolder> setupStepsHolderProvider,
            Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
            Provider<CompositeSetupErrorHandler> errorHandlerProvider,
            Provider<SetupFlowController> flowControllerProvider,
            Provider<MetricsConsumer> metricsConsumerProvider,
            Provider<SetupMetricsFactory> metricsFactoryProvider,
            Provider<CamWifiCredentialsInteractor> interactorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.setupStepsHolderProvider = setupStepsHolderProvider;
        this.disconnectUseCaseProvider = disconnectUseCaseProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.flowControllerProvider = flowControllerProvider;
        this.metricsConsumerProvider = metricsConsumerProvider;
        this.metricsFactoryProvider = metricsFactoryProvider;
        this.interactorProvider = interactorProvider;
    }

    /**
     * A thin static wrapper around the constructor that does not check its arguments. A missing
     * provider shows up only as a NullPointerException on the first get().
     */
    public static QRSetupModule_ProvideQRSetupPresenterFactory create(QRSetupModule module,
            Provider<Context> contextProvider,
            Provider<SetupStepsHolder> setupStepsHolderProvider,
            Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
            Provider<CompositeSetupErrorHandler> errorHandlerProvider,
            Provider<SetupFlowController> flowControllerProvider,
            Provider<MetricsConsumer> metricsConsumerProvider,
            Provider<SetupMetricsFactory> metricsFactoryProvider,
            Provider<CamWifiCredentialsInteractor> interactorProvider) {
        return new QRSetupModule_ProvideQRSetupPresenterFactory(module, contextProvider, setupStepsHolderProvider, disconnectUseCaseProvider, errorHandlerProvider, flowControllerProvider, metricsConsumerProvider, metricsFactoryProvider, interactorProvider);
    }

    /**
     * errorHandler is declared as Object and cast before use. A wrong type throws
     * ClassCastException before qrSetupPresenter runs, while null slips through the cast
     * unchanged.
     */
    public static QRSetupPresenter provideQRSetupPresenter(QRSetupModule instance,
            Context context, SetupStepsHolder setupStepsHolder,
            DisconnectFromAlnorelUseCase disconnectFromAlnorelUseCase, Object errorHandler,
            SetupFlowController flowController, MetricsConsumer metricsConsumer,
            SetupMetricsFactory metricsFactory,
            CamWifiCredentialsInteractor camWifiCredentialsInteractor) {
        // If qrSetupPresenter returns null, checkNotNullFromProvides throws NullPointerException
        // instead of handing null on.
        return Preconditions.checkNotNullFromProvides(instance.qrSetupPresenter(context, setupStepsHolder, disconnectFromAlnorelUseCase, (CompositeSetupErrorHandler) errorHandler, flowController, metricsConsumer, metricsFactory, camWifiCredentialsInteractor));
    }

    @Override
    public QRSetupPresenter get() {
        // Arguments are evaluated left to right, so contextProvider is read first and
        // interactorProvider last. An exception from any provider stops the later reads and the
        // module call.
        return provideQRSetupPresenter(module, contextProvider.get(), setupStepsHolderProvider.get(), disconnectUseCaseProvider.get(), errorHandlerProvider.get(), flowControllerProvider.get(), metricsConsumerProvider.get(), metricsFactoryProvider.get(), interactorProvider.get());
    }
}
