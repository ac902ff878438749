/*
 * Builds the object graph for the Wi-Fi camera setup screen and fills a CameraSetupActivity with
 * its presenter. The Builder collects two parent components and two required modules, and creates
 * the other two modules with their default constructors. The constructor then assigns one Provider
 * per dependency. App-wide objects come through small adapter providers that call into
 * ApplicationComponent or MappersComponent. Repositories feed the step use cases, which feed a
 * steps holder, while per-step error handlers feed a composite handler. Those two, plus a flow
 * controller, feed the presenter, and inject() hands that presenter to the activity's members
 * injector.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.CubeRegistrationRepository;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.repositories.WifiConfig;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.screens.setup.setup_process.controllers.SetupFlowController;
import com.alnorel.android.screens.setup.setup_process.controllers.SetupFlowControllerModule;
import com.alnorel.android.screens.setup.setup_process.controllers.SetupFlowControllerModule_ProvideSetupFlowControllerFactory;
import com.alnorel.android.screens.setup.setup_process.step1.SetupStep1ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step1.SetupStep1UseCase;
import com.alnorel.android.screens.setup.setup_process.step2.SetupStep2ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step2.SetupStep2UseCase;
import com.alnorel.android.screens.setup.setup_process.step3.SetupStep3ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step3.SetupStep3UseCase;
import com.alnorel.android.screens.setup.setup_process.step4.SetupStep4ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step4.SetupStep4UseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part1.SetupStep5Part1ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step5.part1.SetupStep5Part1UseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part2.SetupStep5Part2ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step5.part2.SetupStep5Part2UseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part3.SetupStep5Part3UseCase;
import com.alnorel.android.screens.setup.setup_process.step6.SetupStep6ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step6.SetupStep6UseCase;
import com.alnorel.android.screens.setup.setup_process.step7.SetupStep7ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step7.SetupStep7UseCase;
import com.alnorel.android.screens.setup.setup_process.step8.SetupStep8UseCase;

import javax.inject.Provider;

public final class DaggerWifiSetupComponent implements WifiSetupComponent {
    /**
     * Set to true in the static initializer, so the null-builder assertion in the constructor
     * never throws.
     */
    private static final boolean $assertionsOff;
    private Provider<Context> appContext;
    private Provider<AnalyticsManager> analyticsManager;
    private Provider<Gson> gson;
    private Provider<WifiConfig> wifiConfig;
    private Provider<AlnorelRepository> alnorelWiFiRepository;
    private Provider<SetupStep1UseCase> setupStep1UseCase;
    private Provider<PrivateApi> privateApi;
    private Provider<CubeRegistrationRepository> cubeRegistrationRepository;
    private Provider<SetupStep2UseCase> setupStep2UseCase;
    private Provider<SetupStep3UseCase> setupStep3UseCase;
    private Provider<Mapper<WiFiNetwork, WifiNetworkModel>> wifiNetworkModelMapper;
    private Provider<SetupStep4UseCase> setupStep4UseCase;
    private Provider<SetupStep5Part1UseCase> setupStep5Part1UseCase;
    private Provider<SetupStep5Part2UseCase> setupStep5Part2UseCase;
    private Provider<SetupStep5Part3UseCase> setupStep5Part3UseCase;
    private Provider<SetupStep6UseCase> setupStep6UseCase;
    private Provider<SetupStep7UseCase> setupStep7UseCase;
    private Provider<SetupStep8UseCase> setupStep8UseCase;
    private Provider<SetupStepsHolder> setupStepsHolder;
    private Provider<DisconnectFromAlnorelUseCase> disconnectFromAlnorelUseCase;
    private Provider<SetupStep1ErrorHandler> setupStep1ErrorHandler;
    private Provider<SetupStep2ErrorHandler> setupStep2ErrorHandler;
    private Provider<SetupStep3ErrorHandler> setupStep3ErrorHandler;
    private Provider<SetupStep4ErrorHandler> setupStep4ErrorHandler;
    private Provider<SetupStep5Part1ErrorHandler> setupStep5Part1ErrorHandler;
    private Provider<SetupStep5Part2ErrorHandler> setupStep5Part2ErrorHandler;
    private Provider<SetupStep6ErrorHandler> setupStep6ErrorHandler;
    private Provider<SetupStep7ErrorHandler> setupStep7ErrorHandler;
    private Provider<CompositeSetupErrorHandler> compositeSetupErrorHandler;
    private Provider<SetupFlowController> setupFlowController;
    private Provider<SetupContract.Presenter> setupPresenter;
    /**
     * Built once from the cached presenter provider, so every inject() call on this component
     * supplies the same presenter.
     */
    private MembersInjector<CameraSetupActivity> cameraSetupActivityMembersInjector;

    /**
     * The byte argument is ignored; it only separates this package-visible constructor, which
     * Builder.build() calls, from the private one.
     */
    DaggerWifiSetupComponent(Builder builder, byte b) {
        this(builder);
    }

    private DaggerWifiSetupComponent(Builder builder) {
        if (!$assertionsOff && builder == null) {
            throw new AssertionError();
        }
        // Fields are assigned in dependency order: each provider must exist before it is passed to
        // a later factory, or that factory would receive null.
        this.appContext = new AppContextProvider(builder.applicationComponent);
        this.analyticsManager = new AnalyticsManagerProvider(builder.applicationComponent);
        this.gson = new GsonProvider(builder.applicationComponent);
        // Neither wifiConfig nor the repository is wrapped in DoubleCheck, so the module method
        // runs again whenever a consumer resolves it. Because each consumer below is cached, that
        // happens once per consumer, when the consumer is first built.
        this.wifiConfig = WifiSetupModule_ProvideWifiConfigFactory.create(builder.wifiSetupModule);
        this.alnorelWiFiRepository = WifiSetupModule_ProvideAlnorelWiFiRepositoryFactory.create(builder.wifiSetupModule, this.appContext, this.gson, this.wifiConfig);
        // DoubleCheck.provider builds the value on the first get() and returns that same instance
        // on every later call for this component.
        this.setupStep1UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep1UseCaseFactory.create(builder.wifiSetupModule, this.alnorelWiFiRepository));
        this.privateApi = new PrivateApiProvider(builder.applicationComponent);
        // Cached, so the step 2, 6 and 7 use cases share one registration repository backed by the
        // private API.
        this.cubeRegistrationRepository = DoubleCheck.provider(SetupModule_ProvideCubeRegistrationRepositoryFactory.create(builder.setupModule, this.privateApi));
        this.setupStep2UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep2UseCaseFactory.create(builder.wifiSetupModule, this.appContext, this.cubeRegistrationRepository));
        this.setupStep3UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep3UseCaseFactory.create(builder.wifiSetupModule, this.alnorelWiFiRepository));
        this.wifiNetworkModelMapper = new WifiNetworkModelMapperProvider(builder.mappersComponent);
        this.setupStep4UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep4UseCaseFactory.create(builder.wifiSetupModule, this.alnorelWiFiRepository, this.wifiNetworkModelMapper));
        this.setupStep5Part1UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep5Part1UseCaseFactory.create(builder.wifiSetupModule, this.alnorelWiFiRepository));
        this.setupStep5Part2UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep5Part2UseCaseFactory.create(builder.wifiSetupModule, this.alnorelWiFiRepository));
        this.setupStep5Part3UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep5Part3UseCaseFactory.create(builder.wifiSetupModule, this.alnorelWiFiRepository));
        this.setupStep6UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep6UseCaseFactory.create(builder.wifiSetupModule, this.cubeRegistrationRepository));
        this.setupStep7UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep7UseCaseFactory.create(builder.wifiSetupModule, this.appContext, this.cubeRegistrationRepository));
        this.setupStep8UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep8UseCaseFactory.create(builder.wifiSetupModule, this.appContext));
        // Receives the ten use-case providers in step order: 1, 2, 3, 4, 5 parts 1 to 3, 6, 7 and
        // 8.
        this.setupStepsHolder = DoubleCheck.provider(WifiSetupModule_ProvideSetupStepHolderFactory.create(builder.wifiSetupModule, this.setupStep1UseCase, this.setupStep2UseCase, this.setupStep3UseCase, this.setupStep4UseCase, this.setupStep5Part1UseCase, this.setupStep5Part2UseCase, this.setupStep5Part3UseCase, this.setupStep6UseCase, this.setupStep7UseCase, this.setupStep8UseCase));
        this.disconnectFromAlnorelUseCase = DoubleCheck.provider(SetupModule_ProvideDisconnectFromAlnorelUseCaseFactory.create(builder.setupModule, this.alnorelWiFiRepository));
        // Error handlers exist for eight of the ten steps: 5 part 3 and 8 have none. Steps 2, 6
        // and 7 also receive Gson.
        this.setupStep1ErrorHandler = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep1ErrorHandlerFactory.create(builder.setupErrorHandlersModule, this.appContext));
        this.setupStep2ErrorHandler = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep2ErrorHandlerFactory.create(builder.setupErrorHandlersModule, this.appContext, this.gson));
        this.setupStep3ErrorHandler = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep3ErrorHandlerFactory.create(builder.setupErrorHandlersModule, this.appContext));
        this.setupStep4ErrorHandler = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep4ErrorHandlerFactory.create(builder.setupErrorHandlersModule, this.appContext));
        this.setupStep5Part1ErrorHandler = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep5Part1ErrorHandlerFactory.create(builder.setupErrorHandlersModule, this.appContext));
        this.setupStep5Part2ErrorHandler = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep5Part2ErrorHandlerFactory.create(builder.setupErrorHandlersModule, this.appContext));
        this.setupStep6ErrorHandler = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep6ErrorHandlerFactory.create(builder.setupErrorHandlersModule, this.appContext, this.gson));
        this.setupStep7ErrorHandler = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep7ErrorHandlerFactory.create(builder.setupErrorHandlersModule, this.appContext, this.gson));
        // The composite gets the app context plus the eight step handlers, in the same step order
        // as the holder.
        this.compositeSetupErrorHandler = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupErrorHandlerFacadeFactory.create(builder.setupErrorHandlersModule, this.appContext, this.setupStep1ErrorHandler, this.setupStep2ErrorHandler, this.setupStep3ErrorHandler, this.setupStep4ErrorHandler, this.setupStep5Part1ErrorHandler, this.setupStep5Part2ErrorHandler, this.setupStep6ErrorHandler, this.setupStep7ErrorHandler));
        // Depends only on the module passed to the Builder, so whatever the module carries decides
        // the controller.
        this.setupFlowController = DoubleCheck.provider(SetupFlowControllerModule_ProvideSetupFlowControllerFactory.create(builder.setupFlowControllerModule));
        // Built last because it pulls in the steps holder, the disconnect use case, the composite
        // error handler and the flow controller.
        this.setupPresenter = DoubleCheck.provider(WifiSetupModule_ProvideSetupPresenterFactory.create(builder.wifiSetupModule, this.appContext, this.analyticsManager, this.setupStepsHolder, this.disconnectFromAlnorelUseCase, this.compositeSetupErrorHandler, this.setupFlowController));
        this.cameraSetupActivityMembersInjector = CameraSetupActivity_MembersInjector.create(this.setupPresenter);
    }

    /**
     * Returns an empty Builder; build() throws unless the two modules and two components it
     * requires were set first.
     */
    public static Builder builder() {
        return new Builder((byte) 0);
    }

    @Override
    public final void inject(CameraSetupActivity cameraSetupActivity) {
        this.cameraSetupActivityMembersInjector.injectMembers(cameraSetupActivity);
    }

    static {
        $assertionsOff = true;
    }

    /**
     * Collects the parents and modules that the constructor reads directly from these
     * package-visible fields.
     */
    public static final class Builder {
        WifiSetupModule wifiSetupModule;
        SetupModule setupModule;
        SetupErrorHandlersModule setupErrorHandlersModule;
        SetupFlowControllerModule setupFlowControllerModule;
        ApplicationComponent applicationComponent;
        MappersComponent mappersComponent;

        private Builder() {
        }

        Builder(byte b) {
            this();
        }

        public final WifiSetupComponent build() {
            // This Builder has no setters for these two modules, so when they are left unset,
            // build() creates them with their default constructors.
            if (wifiSetupModule == null) {
                wifiSetupModule = new WifiSetupModule();
            }
            if (setupModule == null) {
                setupModule = new SetupModule();
            }
            // Throws IllegalStateException naming the class, for example
            // SetupErrorHandlersModule's canonical name followed by "must be set".
            if (setupErrorHandlersModule == null) {
                throw new IllegalStateException(SetupErrorHandlersModule.class.getCanonicalName() + " must be set");
            }
            if (setupFlowControllerModule == null) {
                throw new IllegalStateException(SetupFlowControllerModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            if (mappersComponent == null) {
                throw new IllegalStateException(MappersComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerWifiSetupComponent(this, (byte) 0);
        }

        public final Builder setErrorHandlersModule(SetupErrorHandlersModule setupErrorHandlersModule) {
            // checkNotNull throws at once on a null argument, so build() only catches a setter
            // that was never called.
            this.setupErrorHandlersModule = Preconditions.checkNotNull(setupErrorHandlersModule);
            return this;
        }

        public final Builder setFlowControllerModule(SetupFlowControllerModule setupFlowControllerModule) {
            this.setupFlowControllerModule = Preconditions.checkNotNull(setupFlowControllerModule);
            return this;
        }

        public final Builder setApplicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public final Builder setMappersComponent(MappersComponent mappersComponent) {
            this.mappersComponent = Preconditions.checkNotNull(mappersComponent);
            return this;
        }
    }

    /**
     * Raw Provider whose get() result is used as the mapper; the field called applicationComponent
     * actually holds the MappersComponent.
     */
    private static class WifiNetworkModelMapperProvider implements Provider {
        private final MappersComponent applicationComponent;

        WifiNetworkModelMapperProvider(MappersComponent mappersComponent) {
            this.applicationComponent = mappersComponent;
        }

        @Override
        public final Object get() {
            // Asks the MappersComponent on every call, with no caching here, and throws
            // NullPointerException with this message if it returns null.
            return (Mapper) Preconditions.checkNotNull(this.applicationComponent.getWifiNetworkModelMapper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter exposing ApplicationComponent.getPrivateApi(), rejecting null the same way.
     */
    private static class PrivateApiProvider implements Provider {
        private final ApplicationComponent applicationComponent;

        PrivateApiProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNull(this.applicationComponent.getPrivateApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter exposing the shared Gson instance from ApplicationComponent.
     */
    private static class GsonProvider implements Provider {
        private final ApplicationComponent applicationComponent;

        GsonProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNull(this.applicationComponent.getGson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter exposing the AnalyticsManager used by the presenter.
     */
    private static class AnalyticsManagerProvider implements Provider {
        private final ApplicationComponent applicationComponent;

        AnalyticsManagerProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNull(this.applicationComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter exposing the application Context, which most factories above take.
     */
    private static class AppContextProvider implements Provider {
        private final ApplicationComponent applicationComponent;

        AppContextProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNull(this.applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
