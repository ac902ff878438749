/*
 * Builds the objects for the WiFi setup screen: one method per step use case, a holder that
 * gathers the ten step use cases in flow order, a presenter that receives that holder, and the
 * repository the device-facing steps talk through. Data moves upward through the methods. The
 * AlnorelRepository feeds steps 1, 3, 4 and all three step 5 parts. The CubeRegistrationRepository
 * feeds steps 2, 6 and 7. The step use cases feed setupStepsHolder, and the holder is one of the
 * inputs of setupPresenter. The only state is the repository cache, so the first
 * createAlnorelRepository call fixes which repository this module hands out.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.model.WifiNetworkModelMapperQualifier;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.repositories.AlnorelRepositoryWiFiImpl;
import com.alnorel.android.setup.repositories.WifiConfig;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.controllers.SetupFlowController;
import com.alnorel.android.setup.screens.setup.step1.SetupStep1UseCase;
import com.alnorel.android.setup.screens.setup.step2.SetupStep2UseCase;
import com.alnorel.android.setup.screens.setup.step3.SetupStep3UseCase;
import com.alnorel.android.setup.screens.setup.step4.SetupStep4UseCase;
import com.alnorel.android.setup.screens.setup.step5.part1.SetupStep5Part1UseCase;
import com.alnorel.android.setup.screens.setup.step5.part2.SetupStep5Part2UseCase;
import com.alnorel.android.setup.screens.setup.step5.part2.SetupStep5Part2WifiUseCase;
import com.alnorel.android.setup.screens.setup.step5.part3.SetupStep5Part3UseCase;
import com.alnorel.android.setup.screens.setup.step5.part3.SetupStep5Part3WifiUseCase;
import com.alnorel.android.setup.screens.setup.step6.SetupStep6UseCase;
import com.alnorel.android.setup.screens.setup.step7.SetupStep7UseCase;
import com.alnorel.android.setup.screens.setup.step8.SetupStep8UseCase;
import com.google.gson.Gson;

/**
 * Supplies the WiFi version of the setup flow. Every step use case that takes a connection type
 * gets AlnorelConnectionType.WIFI, and step 5 parts 2 and 3 get their WiFi subclasses directly.
 */
class WifiSetupModule {

    /**
     * Cache for createAlnorelRepository. It stays null until that method first runs.
     */
    private AlnorelRepository alnorelRepository;

    /**
     * Takes no inputs and builds the interactor with its no-argument constructor. Both presenter
     * methods take a CamWifiCredentialsInteractor as a parameter rather than calling this method,
     * so the presenter gets whichever instance its caller passes.
     */
    @PerActivity
    CamWifiCredentialsInteractor camWifiCredentialsInteractor() {
        return new CamWifiCredentialsInteractor();
    }

    // The repository is created once and then reused by this module.
    AlnorelRepository createAlnorelRepository(@NonNull Context context,
                                              @NonNull Gson jsonMapperUnsolicitedAdapter,
                                              @NonNull WifiConfig wifiConfig) {
        // Only the first call uses its arguments. Every later call returns the cached repository
        // even if it passes a different Context, Gson or WifiConfig, so a config built after that
        // first call never reaches the repository.
        if (alnorelRepository == null) {
            alnorelRepository = AlnorelRepositoryWiFiImpl.getInstance(context,
                    jsonMapperUnsolicitedAdapter,
                    wifiConfig);
        }
        // If getInstance returned null, the field stays null and the next call tries to build the
        // repository again.
        return alnorelRepository;
    }

    /**
     * Exposes the WiFi presenter under the general SetupContract.Presenter type by forwarding all
     * eight arguments, in the same order, to wifiSetupPresenter. This return compiles only because
     * WifiSetupPresenter is a subtype of SetupContract.Presenter. Because the call is a plain Java
     * call to a method that uses new, each call here builds a new WifiSetupPresenterImpl.
     */
    @PerActivity
    SetupContract.Presenter setupPresenter(@NonNull Context context,
                                           @NonNull SetupStepsHolder setupStepsHolder,
                                           @NonNull DisconnectFromAlnorelUseCase disconnectFromAlnorelUseCase,
                                           @NonNull CompositeSetupErrorHandler compositeErrorHandler,
                                           @NonNull SetupFlowController setupFlowController,
                                           @NonNull MetricsConsumer metricsConsumer,
                                           @NonNull SetupMetricsFactory setupMetricsFactory,
                                           @NonNull CamWifiCredentialsInteractor camWifiCredentialsInteractor) {
        return wifiSetupPresenter(context,
                setupStepsHolder,
                disconnectFromAlnorelUseCase,
                compositeErrorHandler,
                setupFlowController,
                metricsConsumer,
                setupMetricsFactory,
                camWifiCredentialsInteractor);
    }

    /**
     * If the AlnorelRepository passed here comes from createAlnorelRepository, then steps 1, 3, 4
     * and the three step 5 parts all share that one cached instance.
     */
    @PerActivity
    SetupStep1UseCase setupStep1UseCase(@NonNull AlnorelRepository alnorelRepository) {
        return SetupStep1UseCase.create(AlnorelConnectionType.WIFI, alnorelRepository);
    }

    /**
     * Step 2 takes no connection type. The WiFi variant is chosen by calling createWifiUseCase
     * instead.
     */
    @PerActivity
    SetupStep2UseCase setupStep2UseCase(@NonNull Context context,
                                        @NonNull CubeRegistrationRepository cubeRegistrationRepository) {
        // Steps 2, 6 and 7 work through CubeRegistrationRepository rather than AlnorelRepository.
        // Steps 2 and 7 also need the Context.
        return SetupStep2UseCase.Factory.createWifiUseCase(context, cubeRegistrationRepository);
    }

    /**
     * Unlike step 2, step 3 goes through the general factory method and gets its WiFi behaviour
     * only from the WIFI connection type argument.
     */
    @PerActivity
    SetupStep3UseCase setupStep3UseCase(@NonNull AlnorelRepository alnorelRepository) {
        return SetupStep3UseCase.Factory.createGeneralUseCase(AlnorelConnectionType.WIFI, alnorelRepository);
    }

    /**
     * Step 4 is the only step in this module that needs a network mapper, and it is built with new
     * instead of a factory method. The arguments go in the order connection type, repository,
     * mapper.
     */
    @PerActivity
    SetupStep4UseCase setupStep4UseCase(@NonNull AlnorelRepository alnorelRepository,
                                        @NonNull @WifiNetworkModelMapperQualifier Mapper<WiFiNetwork, WifiNetworkModel> networkModelMapper) {
        return new SetupStep4UseCase(AlnorelConnectionType.WIFI,
                alnorelRepository,
                networkModelMapper);
    }

    /**
     * Step 5 part 1 gets neither a connection type nor a WiFi-named factory method. The repository
     * passed in is its only input.
     */
    @PerActivity
    SetupStep5Part1UseCase setupStep5Part1UseCase(@NonNull AlnorelRepository alnorelRepository) {
        return SetupStep5Part1UseCase.Factory.createUseCase(alnorelRepository);
    }

    /**
     * The declared return type is the base SetupStep5Part2UseCase, so SetupStepsHolder receives
     * the base type while the object is the WiFi subclass.
     */
    @PerActivity
    SetupStep5Part2UseCase setupStep5Part2UseCase(@NonNull AlnorelRepository alnorelRepository) {
        return new SetupStep5Part2WifiUseCase(alnorelRepository);
    }

    /**
     * Same pattern as part 2: the base type is returned and the WiFi subclass is built directly
     * from the repository.
     */
    @PerActivity
    SetupStep5Part3UseCase setupStep5Part3UseCase(@NonNull AlnorelRepository alnorelRepository) {
        return new SetupStep5Part3WifiUseCase(alnorelRepository);
    }

    /**
     * Step 6 takes only the registration repository, and createWifiUseCase selects the WiFi
     * variant.
     */
    @PerActivity
    SetupStep6UseCase setupStep6UseCase(@NonNull CubeRegistrationRepository cubeRegistrationRepository) {
        return SetupStep6UseCase.Factory.createWifiUseCase(cubeRegistrationRepository);
    }

    /**
     * Step 7 has the same inputs as step 2, Context then registration repository, passed in that
     * order to its WiFi factory method.
     */
    @PerActivity
    SetupStep7UseCase setupStep7UseCase(@NonNull Context context,
                                        @NonNull CubeRegistrationRepository cubeRegistrationRepository) {
        return SetupStep7UseCase.Factory.createWifiUseCase(context, cubeRegistrationRepository);
    }

    /**
     * Step 8 needs no repository at all. The Context is its only input.
     */
    @PerActivity
    SetupStep8UseCase setupStep8UseCase(@NonNull Context context) {
        return SetupStep8UseCase.Factory.createWifiUseCase(context);
    }

    /**
     * Collects the ten step use cases in flow order: steps 1 to 4, the three parts of step 5, then
     * steps 6 to 8. The holder's constructor takes them by position, so the order of arguments
     * here must match that constructor's parameter order.
     */
    @PerActivity
    SetupStepsHolder setupStepsHolder(@NonNull SetupStep1UseCase setupStep1UseCase,
                                      @NonNull SetupStep2UseCase setupStep2UseCase,
                                      @NonNull SetupStep3UseCase setupStep3UseCase,
                                      @NonNull SetupStep4UseCase setupStep4UseCase,
                                      @NonNull SetupStep5Part1UseCase setupStep5Part1UseCase,
                                      @NonNull SetupStep5Part2UseCase setupStep5Part2UseCase,
                                      @NonNull SetupStep5Part3UseCase setupStep5Part3UseCase,
                                      @NonNull SetupStep6UseCase setupStep6UseCase,
                                      @NonNull SetupStep7UseCase setupStep7UseCase,
                                      @NonNull SetupStep8UseCase setupStep8UseCase) {
        return new SetupStepsHolder(setupStep1UseCase,
                setupStep2UseCase,
                setupStep3UseCase,
                setupStep4UseCase,
                setupStep5Part1UseCase,
                setupStep5Part2UseCase,
                setupStep5Part3UseCase,
                setupStep6UseCase,
                setupStep7UseCase,
                setupStep8UseCase);
    }

    /**
     * Not scoped, so each call returns a new WifiConfig: the "camera.ap.address" setting (else the
     * camera's own 192.168.1.1) and the fixed port.
     */
    WifiConfig wifiConfig() {
        // The property is read on every call. A change to it shows up in the next WifiConfig, but
        // not in a repository that createAlnorelRepository has already cached.
        return new WifiConfig(System.getProperty("camera.ap.address", "192.168.1.1"), 7775);
    }

    /**
     * This is the method that actually constructs the presenter; setupPresenter only forwards to
     * it. It passes the same eight inputs, in the same order, to the WifiSetupPresenterImpl
     * constructor.
     */
    @PerActivity
    WifiSetupPresenter wifiSetupPresenter(@NonNull Context context,
                                          @NonNull SetupStepsHolder setupStepsHolder,
                                          @NonNull DisconnectFromAlnorelUseCase disconnectFromAlnorelUseCase,
                                          @NonNull CompositeSetupErrorHandler compositeErrorHandler,
                                          @NonNull SetupFlowController setupFlowController,
                                          @NonNull MetricsConsumer metricsConsumer,
                                          @NonNull SetupMetricsFactory setupMetricsFactory,
                                          @NonNull CamWifiCredentialsInteractor camWifiCredentialsInteractor) {
        return new WifiSetupPresenterImpl(context,
                setupStepsHolder,
                disconnectFromAlnorelUseCase,
                compositeErrorHandler,
                setupFlowController,
                metricsConsumer,
                setupMetricsFactory,
                camWifiCredentialsInteractor);
    }
}
