package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import com.symetec.InstanceFactory;
import com.symetec.ViewModelProviderProvider;
import com.symetec.Preconditions;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;
import com.alnorel.android.setup.screens.setup.controllers.SetupFlowController;

/**
 * Takes the same eight inputs as QRSetupModule_ProvidePresenterFactory but calls qrSetupPresenter,
 * and is typed QRSetupPresenter. The two factories share no instance through this code.
 */
public final class QRSetupModule_ProvideQRSetupPresenterFactory implements InstanceFactory<QRSetupPresenter> {
    private final QRSetupModule module;
    private final ViewModelProviderProvider<Context> contextProvider;
    private final ViewModelProviderProvider<SetupStepsHolder> setupStepsHolderProvider;
    private final ViewModelProviderProvider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider;
    private final ViewModelProviderProvider<CompositeSetupErrorHandler> errorHandlerProvider;
    private final ViewModelProviderProvider<SetupFlowController> flowControllerProvider;
    private final ViewModelProviderProvider<MetricsConsumer> metricsConsumerProvider;
    private final ViewModelProviderProvider<SetupMetricsFactory> metricsFactoryProvider;
    private final ViewModelProviderProvider<CamWifiCredentialsInteractor> interactorProvider;

    /**
     * Stores the providers without querying them. A null module only fails at get(), with a
     * NullPointerException on the module call.
     */
    public QRSetupModule_ProvideQRSetupPresenterFactory(QRSetupModule module,
            ViewModelProviderProvider<Context> contextProvider,
            ViewModelProviderProvider<SetupStepsHolder> setupStepsHolderProvider,
            ViewModelProviderProvider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
            ViewModelProviderProvider<CompositeSetupErrorHandler> errorHandlerProvider,
            ViewModelProviderProvider<SetupFlowController> flowControllerProvider,
            ViewModelProviderProvider<MetricsConsumer> metricsConsumerProvider,
            ViewModelProviderProvider<SetupMetricsFactory> metricsFactoryProvider,
            ViewModelProviderProvider<CamWifiCredentialsInteractor> interactorProvider) {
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

    public static QRSetupModule_ProvideQRSetupPresenterFactory create(QRSetupModule module,
            ViewModelProviderProvider<Context> contextProvider,
            ViewModelProviderProvider<SetupStepsHolder> setupStepsHolderProvider,
            ViewModelProviderProvider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
            ViewModelProviderProvider<CompositeSetupErrorHandler> errorHandlerProvider,
            ViewModelProviderProvider<SetupFlowController> flowControllerProvider,
            ViewModelProviderProvider<MetricsConsumer> metricsConsumerProvider,
            ViewModelProviderProvider<SetupMetricsFactory> metricsFactoryProvider,
            ViewModelProviderProvider<CamWifiCredentialsInteractor> interactorProvider) {
        return new QRSetupModule_ProvideQRSetupPresenterFactory(module, contextProvider, setupStepsHolderProvider, disconnectUseCaseProvider, errorHandlerProvider, flowControllerProvider, metricsConsumerProvider, metricsFactoryProvider, interactorProvider);
    }

    /**
     * errorHandler arrives as Object and is cast to CompositeSetupErrorHandler, so any other type
     * fails with ClassCastException.
     */
    public static QRSetupPresenter provideQRSetupPresenter(QRSetupModule instance,
            Context context, SetupStepsHolder setupStepsHolder,
            DisconnectFromAlnorelUseCase disconnectFromAlnorelUseCase, Object errorHandler,
            SetupFlowController flowController, MetricsConsumer metricsConsumer,
            SetupMetricsFactory metricsFactory,
            CamWifiCredentialsInteractor camWifiCredentialsInteractor) {
        // The presenter returned by qrSetupPresenter passes through Preconditions.checkProvided
        // before being handed out.
        return Preconditions.checkProvided(instance.qrSetupPresenter(context, setupStepsHolder, disconnectFromAlnorelUseCase, (CompositeSetupErrorHandler) errorHandler, flowController, metricsConsumer, metricsFactory, camWifiCredentialsInteractor));
    }

    /**
     * Every call re-fetches all eight dependencies in argument order and builds through the module
     * again. A provider that throws stops the later ones from being queried.
     */
    @Override
    public QRSetupPresenter get() {
        return provideQRSetupPresenter(module, contextProvider.get(), setupStepsHolderProvider.get(), disconnectUseCaseProvider.get(), errorHandlerProvider.get(), flowControllerProvider.get(), metricsConsumerProvider.get(), metricsFactoryProvider.get(), interactorProvider.get());
    }
}
