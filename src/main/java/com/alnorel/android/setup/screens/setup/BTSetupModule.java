/*
 * Builds the Bluetooth flavour of each setup step, collects the steps into a SetupStepsHolder, and
 * creates the setup presenter from that holder plus disconnect, error-handling, flow, metrics and
 * camera Wi-Fi collaborators. Device-side steps take an AlnorelRepository, registration steps 2, 6
 * and 7 take a CubeRegistrationRepository, and step 8 takes only a Context. providePresenter
 * delegates to provideBTSetupPresenter, so the BTSetupPresenter and SetupContract.Presenter types
 * resolve to one object per module instance. Apart from the presenter and repository methods, each
 * method returns a new object on every call.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.model.WifiNetworkModelMapperQualifier;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.setup.common.SetupOffAndDisconnectUseCase;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.repositories.AlnorelRepositoryBTImpl;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.controllers.SetupFlowController;
import com.alnorel.android.setup.screens.setup.step1.SetupStep1UseCase;
import com.alnorel.android.setup.screens.setup.step2.SetupStep2UseCase;
import com.alnorel.android.setup.screens.setup.step3.SetupStep3UseCase;
import com.alnorel.android.setup.screens.setup.step4.SetupStep4UseCase;
import com.alnorel.android.setup.screens.setup.step5.part1.SetupStep5Part1BTUseCase;
import com.alnorel.android.setup.screens.setup.step5.part1.SetupStep5Part1UseCase;
import com.alnorel.android.setup.screens.setup.step5.part2.SetupStep5Part2BTUseCase;
import com.alnorel.android.setup.screens.setup.step5.part2.SetupStep5Part2UseCase;
import com.alnorel.android.setup.screens.setup.step5.part3.SetupStep5Part3BTUseCase;
import com.alnorel.android.setup.screens.setup.step5.part3.SetupStep5Part3UseCase;
import com.alnorel.android.setup.screens.setup.step6.SetupStep6UseCase;
import com.alnorel.android.setup.screens.setup.step7.SetupStep7UseCase;
import com.alnorel.android.setup.screens.setup.step8.SetupStep8UseCase;

/**
 * Bluetooth variant of the setup flow. Steps 1 and 3 get AlnorelConnectionType.BT, and the others
 * get BT-specific classes or factories. The presenter and repository are cached in fields, so
 * repeat calls on one module instance return the same object.
 */
class BTSetupModule {
    /**
     * Set by the first provideBTSetupPresenter call, whether made directly or through
     * providePresenter; arguments passed on later calls are ignored.
     */
    private BTSetupPresenter presenter;
    /**
     * Null until the first provideAlnorelBTRepository call, then fixed for the life of this
     * module.
     */
    private AlnorelRepository repository;

    /**
     * Step 1 uses the static create with an explicit connection type, and step 3 uses the general
     * factory with the same type, while steps 2, 6, 7 and 8 call a BT-named factory method that
     * takes no type.
     */
    @PerActivity
    SetupStep1UseCase provideSetupStep1UseCase(@NonNull AlnorelRepository repository) {
        return SetupStep1UseCase.create(AlnorelConnectionType.BT, repository);
    }

    /**
     * Takes the registration repository rather than the device AlnorelRepository that steps 1, 3,
     * 4 and 5 use.
     */
    @PerActivity
    SetupStep2UseCase provideSetupStep2UseCase(@NonNull CubeRegistrationRepository repository) {
        return SetupStep2UseCase.Factory.createBtUseCase(repository);
    }

    @PerActivity
    SetupStep3UseCase provideSetupStep3UseCase(@NonNull AlnorelRepository repository) {
        return SetupStep3UseCase.Factory.createGeneralUseCase(AlnorelConnectionType.BT, repository);
    }

    @PerActivity
    SetupStep4UseCase provideSetupStep4UseCase(@NonNull AlnorelRepository repository,
                                               @NonNull @WifiNetworkModelMapperQualifier
                                               Mapper<WiFiNetwork, WifiNetworkModel>
                                                            wiFiNetworkMapper) {
        return new SetupStep4UseCase(AlnorelConnectionType.BT, repository, wiFiNetworkMapper);
    }

    /**
     * Step 5 is split into three parts, and each part is built directly as its BT subclass from
     * the same repository and returned as the general part type.
     */
    @PerActivity
    SetupStep5Part1UseCase provideSetupStep5Part1UseCase(@NonNull AlnorelRepository repository) {
        return new SetupStep5Part1BTUseCase(repository);
    }

    @PerActivity
    SetupStep5Part2UseCase provideSetupStep5Part2UseCase(@NonNull AlnorelRepository repository) {
        return new SetupStep5Part2BTUseCase(repository);
    }

    @PerActivity
    SetupStep5Part3UseCase provideSetupStep5Part3UseCase(@NonNull AlnorelRepository repository) {
        return new SetupStep5Part3BTUseCase(repository);
    }

    /**
     * Steps 6 and 7 mirror step 2: each gets the registration repository and goes through its own
     * Factory's createBTUseCase.
     */
    @PerActivity
    SetupStep6UseCase provideSetupStep6UseCase(@NonNull CubeRegistrationRepository repository) {
        return SetupStep6UseCase.Factory.createBTUseCase(repository);
    }

    @PerActivity
    SetupStep7UseCase provideSetupStep7UseCase(@NonNull CubeRegistrationRepository repository) {
        return SetupStep7UseCase.Factory.createBTUseCase(repository);
    }

    /**
     * Step 8 is built from the Context alone, with no repository.
     */
    @PerActivity
    SetupStep8UseCase provideSetupStep8UseCase(@NonNull Context context) {
        return SetupStep8UseCase.Factory.createBluetoothUseCase(context);
    }

    /**
     * Takes no inputs and constructs a new interactor on every call; the same type is later passed
     * to the presenter.
     */
    @PerActivity
    CamWifiCredentialsInteractor provideCamWifiCredentialsInteractor() {
        return new CamWifiCredentialsInteractor();
    }

    /**
     * Each step has its own type, so the compiler rejects a swapped argument; the holder receives
     * them in order 1 to 4, the three parts of step 5, then 6 to 8.
     */
    @PerActivity
    SetupStepsHolder provideSetupStepsHolder(@NonNull SetupStep1UseCase setupStep1UseCase,
                                             @NonNull SetupStep2UseCase setupStep2UseCase,
                                             @NonNull SetupStep3UseCase setupStep3UseCase,
                                             @NonNull SetupStep4UseCase setupStep4UseCase,
                                             @NonNull SetupStep5Part1UseCase setupStep5Part1UseCase,
                                             @NonNull SetupStep5Part2UseCase setupStep5Part2UseCase,
                                             @NonNull SetupStep5Part3UseCase setupStep5Part3UseCase,
                                             @NonNull SetupStep6UseCase setupStep6UseCase,
                                             @NonNull SetupStep7UseCase setupStep7UseCase,
                                             @NonNull SetupStep8UseCase setupStep8UseCase) {
        return new SetupStepsHolder(
                setupStep1UseCase,
                setupStep2UseCase,
                setupStep3UseCase,
                setupStep4UseCase,
                setupStep5Part1UseCase,
                setupStep5Part2UseCase,
                setupStep5Part3UseCase,
                setupStep6UseCase,
                setupStep7UseCase,
                setupStep8UseCase
        );
    }

    /**
     * Create-once: the first call builds a BTSetupPresenterImpl from its arguments and stores it,
     * and every later call returns that stored object. Example: a call with holder A and then a
     * call with holder B both return the presenter built with holder A, and holder B goes unused.
     */
    @PerActivity
    BTSetupPresenter provideBTSetupPresenter(@NonNull Context context,
                                             @NonNull SetupStepsHolder setupStepsHolder,
                                             @NonNull DisconnectFromAlnorelUseCase disconnectUseCase,
                                             @NonNull SetupOffAndDisconnectUseCase setupOffAndDisconnectUseCase,
                                             @NonNull
                                            CompositeSetupErrorHandler compositeSetupErrorHandler,
                                             @NonNull SetupFlowController setupFlowController,
                                             @NonNull MetricsConsumer metricsConsumer,
                                             @NonNull SetupMetricsFactory setupMetricsFactory,
                                             @NonNull
                                            CamWifiCredentialsInteractor camWifiCredentialsInteractor) {
        if (presenter == null) {
            presenter = new BTSetupPresenterImpl(context, setupStepsHolder, disconnectUseCase,
                    setupOffAndDisconnectUseCase, compositeSetupErrorHandler,
                    setupFlowController, metricsConsumer, setupMetricsFactory,
                    camWifiCredentialsInteractor);
        }
        return presenter;
    }

    /**
     * Delegates rather than constructing, so a request for the contract type and a request for the
     * BT presenter type get the same object, with the same create-once rule.
     */
    @PerActivity
    SetupContract.Presenter providePresenter(@NonNull Context context,
                                             @NonNull SetupStepsHolder setupStepsHolder,
                                             @NonNull DisconnectFromAlnorelUseCase disconnectUseCase,
                                             @NonNull SetupOffAndDisconnectUseCase setupOffAndDisconnectUseCase,
                                             @NonNull
                                            CompositeSetupErrorHandler compositeSetupErrorHandler,
                                             @NonNull SetupFlowController setupFlowController,
                                             @NonNull MetricsConsumer metricsConsumer,
                                             @NonNull SetupMetricsFactory setupMetricsFactory,
                                             @NonNull
                                            CamWifiCredentialsInteractor camWifiCredentialsInteractor) {
        return provideBTSetupPresenter(context, setupStepsHolder, disconnectUseCase,
                setupOffAndDisconnectUseCase, compositeSetupErrorHandler, setupFlowController,
                metricsConsumer, setupMetricsFactory, camWifiCredentialsInteractor);
    }

    AlnorelRepository provideAlnorelBTRepository(@NonNull Context context, @NonNull
                                                Gson gson) {
        if (repository == null) {
            // Reached at most once per module; later calls return the stored repository no matter
            // which context and gson they pass.
            repository = AlnorelRepositoryBTImpl.getInstance(context, gson);
        }
        return repository;
    }
}
