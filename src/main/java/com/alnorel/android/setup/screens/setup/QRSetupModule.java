/*
 * Supplies the objects for QR setup: the repository, the ten step use cases and their holder, the
 * credentials interactor and the presenter. Two instance fields cache the repository and the
 * presenter, so repeated calls on one module return the first object built and ignore later
 * arguments. setupPresenter delegates to qrSetupPresenter, so the SetupContract.Presenter and
 * QRSetupPresenter bindings resolve to one shared object. That shared object is what
 * Play2LiteSetupActivity receives through its cast.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.model.WifiNetworkModelMapperQualifier;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.repositories.AlnorelRepositoryQRImpl;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.controllers.SetupFlowController;
import com.alnorel.android.setup.screens.setup.step1.SetupStep1UseCase;
import com.alnorel.android.setup.screens.setup.step2.SetupStep2UseCase;
import com.alnorel.android.setup.screens.setup.step3.SetupStep3UseCase;
import com.alnorel.android.setup.screens.setup.step4.SetupStep4UseCase;
import com.alnorel.android.setup.screens.setup.step5.part1.SetupStep5Part1QRUseCase;
import com.alnorel.android.setup.screens.setup.step5.part1.SetupStep5Part1UseCase;
import com.alnorel.android.setup.screens.setup.step5.part2.SetupStep5Part2QRUseCase;
import com.alnorel.android.setup.screens.setup.step5.part2.SetupStep5Part2UseCase;
import com.alnorel.android.setup.screens.setup.step5.part3.SetupStep5Part3QRUseCase;
import com.alnorel.android.setup.screens.setup.step5.part3.SetupStep5Part3UseCase;
import com.alnorel.android.setup.screens.setup.step6.SetupStep6UseCase;
import com.alnorel.android.setup.screens.setup.step7.SetupStep7UseCase;
import com.alnorel.android.setup.screens.setup.step8.SetupStep8UseCase;

/**
 * Bindings for QR setup. Every step use case is built with a QR variant or
 * AlnorelConnectionType.QR, whatever connection type the caller uses.
 */
class QRSetupModule {

    /**
     * Null until the first qrSetupPresenter call; after that it is returned as is.
     */
    private QRSetupPresenter presenter;
    /**
     * Null until the first alnorelRepository call; the PrivateApi from that call decides which
     * repository every later caller receives.
     */
    private AlnorelRepository repository;

    @PerActivity
    CamWifiCredentialsInteractor camWifiCredentialsInteractor() {
        return new CamWifiCredentialsInteractor();
    }

    // Created once and reused for the lifetime of this module
    AlnorelRepository alnorelRepository(@NonNull PrivateApi privateApi) {
        // A later call with a different PrivateApi still gets the repository built from the first
        // one.
        if(repository == null) {
            repository = AlnorelRepositoryQRImpl.getInstance(privateApi);
        }
        return repository;
    }

    @PerActivity
    SetupContract.Presenter setupPresenter(@NonNull Context context,
                                           @NonNull SetupStepsHolder setupStepsHolder,
                                           @NonNull DisconnectFromAlnorelUseCase disconnectFromAlnorelUseCase,
                                           @NonNull CompositeSetupErrorHandler setupErrorHandler,
                                           @NonNull SetupFlowController setupFlowController,
                                           @NonNull MetricsConsumer metricsConsumer,
                                           @NonNull SetupMetricsFactory metricsFactory,
                                           @NonNull CamWifiCredentialsInteractor credentialsInteractor) {
        return qrSetupPresenter(context, setupStepsHolder, disconnectFromAlnorelUseCase, setupErrorHandler,
                setupFlowController, metricsConsumer, metricsFactory, credentialsInteractor);
    }

    @PerActivity
    QRSetupPresenter qrSetupPresenter(@NonNull Context context,
                                      @NonNull SetupStepsHolder setupStepsHolder,
                                      @NonNull DisconnectFromAlnorelUseCase disconnectFromAlnorelUseCase,
                                      @NonNull CompositeSetupErrorHandler setupErrorHandler,
                                      @NonNull SetupFlowController setupFlowController,
                                      @NonNull MetricsConsumer metricsConsumer,
                                      @NonNull SetupMetricsFactory metricsFactory,
                                      @NonNull CamWifiCredentialsInteractor credentialsInteractor)  {
        // Only the first call's dependencies are used; later calls with other holders or handlers
        // still get the first presenter.
        if(this.presenter == null) {
            this.presenter = new QRSetupPresenterImpl(
                    context,
                    setupStepsHolder,
                    disconnectFromAlnorelUseCase,
                    setupErrorHandler,
                    setupFlowController,
                    metricsConsumer,
                    metricsFactory,
                    credentialsInteractor);
        }
        return this.presenter;
    }

    @PerActivity
    SetupStep1UseCase setupStep1UseCase(@NonNull AlnorelRepository repository){
        // Uses the static factory with the QR type fixed, ignoring any connection type chosen
        // elsewhere.
        return SetupStep1UseCase.create(AlnorelConnectionType.QR, repository);
    }

    @PerActivity
    SetupStep2UseCase setupStep2UseCase(@NonNull CubeRegistrationRepository repository){
        // Needs only the registration repository; the QR variant is chosen by the factory method,
        // not by a connection type argument.
        return SetupStep2UseCase.Factory.createQrUseCase(repository);
    }

    @PerActivity
    SetupStep3UseCase setupStep3UseCase(@NonNull AlnorelRepository repository){
        return SetupStep3UseCase.Factory.createQrUseCase(AlnorelConnectionType.QR, repository);
    }

    @PerActivity
    SetupStep4UseCase setupStep4UseCase(@NonNull AlnorelRepository repository,
                                        @NonNull
                                        @WifiNetworkModelMapperQualifier
                                                Mapper<WiFiNetwork, WifiNetworkModel> networkModelMapper) {
        // Built directly with the network mapper selected by WifiNetworkModelMapperQualifier.
        return new SetupStep4UseCase(AlnorelConnectionType.QR, repository, networkModelMapper);
    }

    @PerActivity
    SetupStep5Part1UseCase setupStep5Part1UseCase(@NonNull AlnorelRepository repository) {
        // Each step 5 part uses a QR subclass returned as its base type, so the holder never sees
        // the difference.
        return new SetupStep5Part1QRUseCase(repository);
    }

    @PerActivity
    SetupStep5Part2UseCase setupStep5Part2UseCase(@NonNull AlnorelRepository repository) {
        return new SetupStep5Part2QRUseCase(repository);
    }

    @PerActivity
    SetupStep5Part3UseCase setupStep5Part3UseCase(@NonNull AlnorelRepository repository) {
        return new SetupStep5Part3QRUseCase(repository);
    }

    @PerActivity
    SetupStep6UseCase setupStep6UseCase(@NonNull CubeRegistrationRepository repository){
        // Steps 6 and 7 share whatever CubeRegistrationRepository the caller supplies, as step 2
        // does.
        return SetupStep6UseCase.Factory.createQRUseCase(repository);
    }

    @PerActivity
    SetupStep7UseCase setupStep7UseCase(@NonNull CubeRegistrationRepository repository){
        return SetupStep7UseCase.Factory.createQRUseCase(repository);
    }

    @PerActivity
    SetupStep8UseCase setupStep8UseCase(@NonNull Context context){
        // Step 8 depends only on the Context, not on any repository.
        return SetupStep8UseCase.Factory.createQrUseCase(context);
    }

    @PerActivity
    SetupStepsHolder setupStepsHolder(@NonNull SetupStep1UseCase step1UseCase,
                                      @NonNull SetupStep2UseCase step2UseCase,
                                      @NonNull SetupStep3UseCase step3UseCase,
                                      @NonNull SetupStep4UseCase step4UseCase,
                                      @NonNull SetupStep5Part1UseCase step5Part1UseCase,
                                      @NonNull SetupStep5Part2UseCase step5Part2UseCase,
                                      @NonNull SetupStep5Part3UseCase step5Part3UseCase,
                                      @NonNull SetupStep6UseCase step6UseCase,
                                      @NonNull SetupStep7UseCase step7UseCase,
                                      @NonNull SetupStep8UseCase step8UseCase){
        return new SetupStepsHolder(step1UseCase, step2UseCase, step3UseCase, step4UseCase,
                step5Part1UseCase, step5Part2UseCase, step5Part3UseCase,
                step6UseCase, step7UseCase, step8UseCase);
    }

}
