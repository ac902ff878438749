/*
 * Builds the setup screen presenter by reading nine providers and passing their values to
 * QRSetupModule.setupPresenter. The module and the providers are fixed at construction. get()
 * repeats the whole call each time and keeps nothing between calls. The static providePresenter
 * takes plain values, so a caller that already holds them can skip the providers. Both paths end
 * in the same non-null check on the module's result.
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

public final class QRSetupModule_ProvidePresenterFactory implements Factory<SetupContract.Presenter> {
    /**
     * Its setupPresenter method builds the presenter, and get() calls it anew on every request.
     */
    private final QRSetupModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SetupStepsHolder> setupStepsHolderProvider;
    private final Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider;
    /**
     * Typed as the concrete CompositeSetupErrorHandler, so any value read here always passes the
     * cast in providePresenter.
     */
    private final Provider<CompositeSetupErrorHandler> errorHandlerProvider;
    private final Provider<SetupFlowController> flowControllerProvider;
    private final Provider<MetricsConsumer> metricsConsumerProvider;
    private final Provider<SetupMetricsFactory> metricsFactoryProvider;
    private final Provider<CamWifiCredentialsInteractor> interactorProvider;

    public QRSetupModule_ProvidePresenterFactory(QRSetupModule module,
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
     * Passes its arguments to the constructor unchanged and does not check them, so a null
     * provider only fails later, with a NullPointerException in get().
     */
    public static QRSetupModule_ProvidePresenterFactory create(QRSetupModule module,
            Provider<Context> contextProvider,
            Provider<SetupStepsHolder> setupStepsHolderProvider,
            Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider,
            Provider<CompositeSetupErrorHandler> errorHandlerProvider,
            Provider<SetupFlowController> flowControllerProvider,
            Provider<MetricsConsumer> metricsConsumerProvider,
            Provider<SetupMetricsFactory> metricsFactoryProvider,
            Provider<CamWifiCredentialsInteractor> interactorProvider) {
        return new QRSetupModule_ProvidePresenterFactory(module, contextProvider, setupStepsHolderProvider, disconnectUseCaseProvider, errorHandlerProvider, flowControllerProvider, metricsConsumerProvider, metricsFactoryProvider, interactorProvider);
    }

    /**
     * The error handler arrives as Object and is cast to CompositeSetupErrorHandler before the
     * module call. A value of any other type throws ClassCastException. A null passes the cast and
     * reaches setupPresenter as null.
     */
    public static SetupContract.Presenter providePresenter(QRSetupModule instance,
            Context context, SetupStepsHolder setupStepsHolder,
            DisconnectFromAlnorelUseCase disconnectFromAlnorelUseCase, Object errorHandler,
            SetupFlowController flowController, MetricsConsumer metricsConsumer,
            SetupMetricsFactory metricsFactory,
            CamWifiCredentialsInteractor camWifiCredentialsInteractor) {
        // checkNotNullFromProvides throws NullPointerException when setupPresenter returns null,
        // so no caller of this method receives a null presenter.
        return Preconditions.checkNotNullFromProvides(instance.setupPresenter(context, setupStepsHolder, disconnectFromAlnorelUseCase, (CompositeSetupErrorHandler) errorHandler, flowController, metricsConsumer, metricsFactory, camWifiCredentialsInteractor));
    }

    @Override
    public SetupContract.Presenter get() {
        // Java evaluates arguments left to right, so the providers are read from contextProvider
        // through interactorProvider. If one throws, the later ones are never read and the module
        // is not called.
        return providePresenter(module, contextProvider.get(), setupStepsHolderProvider.get(), disconnectUseCaseProvider.get(), errorHandlerProvider.get(), flowControllerProvider.get(), metricsConsumerProvider.get(), metricsFactoryProvider.get(), interactorProvider.get());
    }
}
