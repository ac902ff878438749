/*
 * Builds the Bluetooth form of each setup step use case, and the setup presenter, for one activity
 * scope. Each step method checks its argument and then gets the Bluetooth form: some pass
 * AlnorelConnectionType.BT, others call a Bluetooth factory method or class.
 * createSetupStepsHolder gathers the ten step use cases into one holder, and providePresenter
 * hands it to BTSetupPresenterImpl with the other collaborators. The module also keeps two
 * instances on itself: the repository, which the repository factory fills in, and the presenter,
 * built on the first call and returned on each later one.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.repositories.CubeRegistrationRepository;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.screens.setup.common.SetupOffAndDisconnectUseCase;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.controllers.SetupFlowController;
import com.alnorel.android.screens.setup.setup_process.step1.SetupStep1UseCase;
import com.alnorel.android.screens.setup.setup_process.step2.SetupStep2UseCase;
import com.alnorel.android.screens.setup.setup_process.step3.SetupStep3UseCase;
import com.alnorel.android.screens.setup.setup_process.step4.SetupStep4UseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part1.SetupStep5Part1BTUseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part1.SetupStep5Part1UseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part2.SetupStep5Part2BTUseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part2.SetupStep5Part2UseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part3.SetupStep5Part3BTUseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part3.SetupStep5Part3UseCase;
import com.alnorel.android.screens.setup.setup_process.step6.SetupStep6UseCase;
import com.alnorel.android.screens.setup.setup_process.step7.SetupStep7UseCase;
import com.alnorel.android.screens.setup.setup_process.step8.SetupStep8UseCase;

class BTSetupModule {

    /**
     * Written and read by BTSetupModule_ProvideAlnorelBTRepositoryFactory, which is why it is
     * package-private. It stays null until that factory's first get().
     */
    AlnorelRepository repository;

    /**
     * Built on the first providePresenter call; each later call returns this one.
     */
    private BTSetupPresenter presenter;

    /**
     * Steps 1 and 3 get the Bluetooth form by passing AlnorelConnectionType.BT, step 1 through a
     * static create method and step 3 through its constructor.
     */
    @PerActivity
    static SetupStep1UseCase createSetupStep1UseCase(AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        return SetupStep1UseCase.create(AlnorelConnectionType.BT, repository);
    }

    @PerActivity
    static SetupStep2UseCase createSetupStep2UseCase(CubeRegistrationRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("CubeRegistrationRepository can't be null");
        }
        // Step 2 gets its Bluetooth form from a factory method, not from a connection type.
        return SetupStep2UseCase.Factory.createBluetoothUseCase(repository);
    }

    @PerActivity
    static SetupStep3UseCase createSetupStep3UseCase(AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        return new SetupStep3UseCase(AlnorelConnectionType.BT, repository);
    }

    /**
     * Step 4 also needs the mapper from WiFiNetwork to WifiNetworkModel, and each argument is
     * checked on its own, so the message names the null one.
     */
    @PerActivity
    static SetupStep4UseCase createSetupStep4UseCase(
            AlnorelRepository repository, Mapper<WiFiNetwork, WifiNetworkModel> wifiNetworkModelMapper) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        if (wifiNetworkModelMapper == null) {
            throw new IllegalArgumentException("WifiNetworkModelMapper can't be null");
        }
        return new SetupStep4UseCase(AlnorelConnectionType.BT, repository, wifiNetworkModelMapper);
    }

    /**
     * Each of the three step 5 parts is built as a Bluetooth subclass but returned as its general
     * part type, so callers do not see which form they got.
     */
    @PerActivity
    static SetupStep5Part1UseCase createSetupStep5Part1UseCase(AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        return new SetupStep5Part1BTUseCase(repository);
    }

    @PerActivity
    static SetupStep5Part2UseCase createSetupStep5Part2UseCase(AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        return new SetupStep5Part2BTUseCase(repository);
    }

    @PerActivity
    static SetupStep5Part3UseCase createSetupStep5Part3UseCase(AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        return new SetupStep5Part3BTUseCase(repository);
    }

    @PerActivity
    static SetupStep6UseCase createSetupStep6UseCase(CubeRegistrationRepository cubeRegistrationRepository) {
        if (cubeRegistrationRepository == null) {
            throw new IllegalArgumentException("cubeRegistrationRepository shouldn't be null");
        }
        // This step takes a CubeRegistrationRepository, as steps 2 and 7 do. Steps 1, 3, 4 and 5
        // use AlnorelRepository, and step 8 needs only a Context.
        return SetupStep6UseCase.Factory.createBTUseCase(cubeRegistrationRepository);
    }

    /**
     * Step 7 uses the same Bluetooth factory-method form as steps 2 and 6.
     */
    @PerActivity
    static SetupStep7UseCase createSetupStep7UseCase(CubeRegistrationRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("CubeRegistrationRepository can't be null");
        }
        return SetupStep7UseCase.Factory.createBTUseCase(repository);
    }

    /**
     * Step 8 checks only the Context it receives.
     */
    @PerActivity
    static SetupStep8UseCase createSetupStep8UseCase(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        return SetupStep8UseCase.Factory.createBTUseCase(context);
    }

    /**
     * Puts the ten step use cases into one holder, so the presenter takes one argument for all
     * steps. This method runs no null checks of its own.
     */
    @PerActivity
    static SetupStepsHolder createSetupStepsHolder(SetupStep1UseCase step1UseCase,
                                                   SetupStep2UseCase step2UseCase,
                                                   SetupStep3UseCase step3UseCase,
                                                   SetupStep4UseCase step4UseCase,
                                                   SetupStep5Part1UseCase step5Part1UseCase,
                                                   SetupStep5Part2UseCase step5Part2UseCase,
                                                   SetupStep5Part3UseCase step5Part3UseCase,
                                                   SetupStep6UseCase step6UseCase,
                                                   SetupStep7UseCase step7UseCase,
                                                   SetupStep8UseCase step8UseCase) {
        return new SetupStepsHolder(
                step1UseCase, step2UseCase, step3UseCase, step4UseCase, step5Part1UseCase,
                step5Part2UseCase, step5Part3UseCase, step6UseCase, step7UseCase, step8UseCase
        );
    }

    /**
     * Checks all seven arguments and throws IllegalArgumentException on the first null. After
     * that, the presenter is built at most once for each module instance.
     */
    @PerActivity
    final BTSetupPresenter providePresenter(Context context,
                                      AnalyticsManager analyticsManager,
                                      SetupStepsHolder stepsHolder,
                                      DisconnectFromAlnorelUseCase disconnectUseCase,
                                      SetupOffAndDisconnectUseCase offAndDisconnectUseCase,
                                      CompositeSetupErrorHandler errorHandler,
                                      SetupFlowController flowController) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (analyticsManager == null) {
            throw new IllegalArgumentException("analyticsManager can't be null");
        }
        if (stepsHolder == null) {
            throw new IllegalArgumentException("stepsHolder can't be null");
        }
        if (disconnectUseCase == null) {
            throw new IllegalArgumentException("DisconnectFromAlnorelUseCase can't be null");
        }
        if (offAndDisconnectUseCase == null) {
            throw new IllegalArgumentException("SetupOffAndDisconnectUseCase can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("CompositeSetupErrorHandler can't be null");
        }
        if (flowController == null) {
            throw new IllegalArgumentException("SetupFlowController can't be null");
        }
        // Because of the cache, a second call still checks its arguments but does not use them;
        // the presenter keeps the context and collaborators from the first call.
        if (presenter == null) {
            presenter = new BTSetupPresenterImpl(context, analyticsManager, stepsHolder, disconnectUseCase,
                    offAndDisconnectUseCase, errorHandler, flowController);
        }
        return presenter;
    }
}
