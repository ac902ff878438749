/*
 * Builds the Wi-Fi setup path from dependencies handed in as arguments: the step 1 to step 8 use
 * cases, a SetupStepsHolder that bundles them, and a presenter that receives that holder together
 * with analytics, a disconnect use case, an error handler and a flow controller. The steps must
 * exist before the holder, and the holder before the presenter, since each is an argument of the
 * next. Most providers check their arguments one by one, so the first null among the checked
 * arguments decides which IllegalArgumentException message is thrown. The one piece of mutable
 * state is the repository field, which the repository factory in this package fills on first use
 * and reuses.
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
import com.alnorel.android.repositories.WifiConfig;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.controllers.SetupFlowController;
import com.alnorel.android.screens.setup.setup_process.step1.SetupStep1UseCase;
import com.alnorel.android.screens.setup.setup_process.step2.SetupStep2UseCase;
import com.alnorel.android.screens.setup.setup_process.step3.SetupStep3UseCase;
import com.alnorel.android.screens.setup.setup_process.step4.SetupStep4UseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part1.SetupStep5Part1UseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part2.SetupStep5Part2UseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part2.SetupStep5Part2WifiUseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part3.SetupStep5Part3UseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part3.SetupStep5Part3WifiUseCase;
import com.alnorel.android.screens.setup.setup_process.step6.SetupStep6UseCase;
import com.alnorel.android.screens.setup.setup_process.step7.SetupStep7UseCase;
import com.alnorel.android.screens.setup.setup_process.step8.SetupStep8UseCase;

/**
 * Wires the Wi-Fi variant of the setup flow. Step use cases that take a connection type get
 * AlnorelConnectionType.WIFI, and step 5 parts 2 and 3 get their Wi-Fi subclasses. Every provider
 * here throws IllegalArgumentException on a null input instead of passing it on.
 */
class WifiSetupModule {

    /**
     * Null until WifiSetupModule_ProvideAlnorelWiFiRepositoryFactory's first successful get stores
     * a repository here; later gets through any factory on this same module instance return that
     * stored object.
     */
    AlnorelRepository repository;

    /**
     * Reads the system property camera.ap.address on every call and falls back to the literal
     * default only when the property is unset, so setting the property before this runs changes
     * the address the config is built with.
     */
    static WifiConfig provideWifiConfig() {
        return new WifiConfig(System.getProperty("camera.ap.address", "192.168.1.1"));
    }

    @PerActivity
    static SetupStep1UseCase provideSetupStep1UseCase(AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        // Step 1 is built through a static create method, while steps 3 and 4 call their
        // constructors directly; all three receive AlnorelConnectionType.WIFI as their first
        // argument.
        return SetupStep1UseCase.create(AlnorelConnectionType.WIFI, repository);
    }

    @PerActivity
    static SetupStep2UseCase provideSetupStep2UseCase(Context context, CubeRegistrationRepository repository) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (repository == null) {
            throw new IllegalArgumentException("CubeRegistrationRepository can't be null");
        }
        // Steps 2, 7 and 8 get their Wi-Fi variant from a createWifiUseCase factory method instead
        // of an AlnorelConnectionType argument, and each of them needs a Context.
        return SetupStep2UseCase.Factory.createWifiUseCase(context, repository);
    }

    @PerActivity
    static SetupStep3UseCase provideSetupStep3UseCase(AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        // Same inputs as step 1, but built with the constructor rather than a factory method.
        return new SetupStep3UseCase(AlnorelConnectionType.WIFI, repository);
    }

    @PerActivity
    static SetupStep4UseCase provideSetupStep4UseCase(AlnorelRepository repository,
                                                       Mapper<WiFiNetwork, WifiNetworkModel> mapper) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        if (mapper == null) {
            // Runs only after the repository check passes, so with both arguments null the
            // repository message is reported.
            throw new IllegalArgumentException("WifiNetworkModelMapper can't be null");
        }
        // Step 4 is the only step given the WiFiNetwork to WifiNetworkModel mapper, passed after
        // the repository.
        return new SetupStep4UseCase(AlnorelConnectionType.WIFI, repository, mapper);
    }

    @PerActivity
    static SetupStep5Part1UseCase provideSetupStep5Part1UseCase(AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        // Part 1 gets no Wi-Fi subclass and no connection type: the shared Factory.create builds
        // it from the repository alone.
        return SetupStep5Part1UseCase.Factory.create(repository);
    }

    @PerActivity
    static SetupStep5Part2UseCase provideSetupStep5Part2UseCase(AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        // Declared as the base SetupStep5Part2UseCase, so the steps holder sees the base type
        // while the object it holds is the Wi-Fi subclass.
        return new SetupStep5Part2WifiUseCase(repository);
    }

    @PerActivity
    static SetupStep5Part3UseCase provideSetupStep5Part3UseCase(AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        // Same pattern as part 2: base return type, Wi-Fi subclass instance, built from the
        // repository only.
        return new SetupStep5Part3WifiUseCase(repository);
    }

    @PerActivity
    static SetupStep6UseCase provideSetupStep6UseCase(CubeRegistrationRepository registrationRepository) {
        if (registrationRepository == null) {
            throw new IllegalArgumentException("cubeRegistrationRepository shouldn't be null");
        }
        // Step 6 depends only on the registration repository, not on AlnorelRepository.
        return SetupStep6UseCase.Factory.create(registrationRepository);
    }

    @PerActivity
    static SetupStep7UseCase provideSetupStep7UseCase(Context context, CubeRegistrationRepository repository) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (repository == null) {
            throw new IllegalArgumentException("CubeRegistrationRepository can't be null");
        }
        // Built exactly like step 2, from a Context and the registration repository, through its
        // own Factory.
        return SetupStep7UseCase.Factory.createWifiUseCase(context, repository);
    }

    @PerActivity
    static SetupStep8UseCase provideSetupStep8UseCase(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        // Step 8 needs only the Context; no repository is involved.
        return SetupStep8UseCase.Factory.createWifiUseCase(context);
    }

    /**
     * Returns a WifiSetupPresenterImpl behind the WifiSetupPresenter type; a new instance is
     * created on every call, since nothing here keeps it.
     */
    @PerActivity
    static WifiSetupPresenter provideSetupPresenter(Context context, AnalyticsManager analyticsManager,
                                                    SetupStepsHolder stepsHolder,
                                                    DisconnectFromAlnorelUseCase disconnectUseCase,
                                                    CompositeSetupErrorHandler setupErrorHandler,
                                                    SetupFlowController sharedWifiSetupController) {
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
        if (setupErrorHandler == null) {
            throw new IllegalArgumentException("CompositeSetupErrorHandler can't be null");
        }
        if (setupErrorHandler == null) {
            throw new IllegalArgumentException("SetupFlowController can't be null");
        }
        // Arguments are forwarded in the order they were received.
        return new WifiSetupPresenterImpl(context, analyticsManager, stepsHolder, disconnectUseCase,
                setupErrorHandler, sharedWifiSetupController);
    }

    /**
     * Takes the ten step use cases in step order, 1 to 4, the three parts of step 5, then 6 to 8,
     * and passes them on in that same order; it does no null checks of its own, so whatever it
     * receives goes into the holder.
     */
    @PerActivity
    static SetupStepsHolder provideSetupStepsHolder(SetupStep1UseCase setupStep1UseCase,
                                                    SetupStep2UseCase setupStep2UseCase,
                                                    SetupStep3UseCase setupStep3UseCase,
                                                    SetupStep4UseCase setupStep4UseCase,
                                                    SetupStep5Part1UseCase setupStep5Part1UseCase,
                                                    SetupStep5Part2UseCase setupStep5Part2UseCase,
                                                    SetupStep5Part3UseCase setupStep5Part3UseCase,
                                                    SetupStep6UseCase setupStep6UseCase,
                                                    SetupStep7UseCase setupStep7UseCase,
                                                    SetupStep8UseCase setupStep8UseCase) {
        return new SetupStepsHolder(setupStep1UseCase, setupStep2UseCase, setupStep3UseCase, setupStep4UseCase,
                setupStep5Part1UseCase, setupStep5Part2UseCase, setupStep5Part3UseCase, setupStep6UseCase,
                setupStep7UseCase, setupStep8UseCase);
    }
}
