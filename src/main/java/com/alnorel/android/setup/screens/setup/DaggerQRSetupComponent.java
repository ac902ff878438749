/*
 * Wires the dependency graph for the QR-based device setup screens and injects it into four setup
 * activities. The static factory() returns a Factory whose create builds a QRSetupComponentImpl.
 * That constructor fills every provider field in two passes: first the step use cases and most
 * error handlers, then the remaining handlers, the flow controller, the metrics wiring and the two
 * presenters. Values from the application and mapper components are read through small
 * Get*Provider adapters. Most module-built objects are wrapped in DoubleCheck, so each is built
 * once per component instance. The inject methods then put the cached presenters and a newly built
 * metrics factory into an activity.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.helpers.ConnectivityInfoProvider;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.setup.di.SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.controllers.SetupFlowController;
import com.alnorel.android.setup.screens.setup.controllers.SetupFlowControllerModule_ProvideSetupFlowControllerFactory;
import com.alnorel.android.setup.screens.setup.step1.SetupStep1ErrorHandler;
import com.alnorel.android.setup.screens.setup.step1.SetupStep1UseCase;
import com.alnorel.android.setup.screens.setup.step2.SetupStep2ErrorHandler;
import com.alnorel.android.setup.screens.setup.step2.SetupStep2UseCase;
import com.alnorel.android.setup.screens.setup.step3.SetupStep3ErrorHandler;
import com.alnorel.android.setup.screens.setup.step3.SetupStep3UseCase;
import com.alnorel.android.setup.screens.setup.step4.SetupStep4ErrorHandler;
import com.alnorel.android.setup.screens.setup.step4.SetupStep4UseCase;
import com.alnorel.android.setup.screens.setup.step5.part1.SetupStep5Part1ErrorHandler;
import com.alnorel.android.setup.screens.setup.step5.part1.SetupStep5Part1UseCase;
import com.alnorel.android.setup.screens.setup.step5.part2.SetupStep5Part2ErrorHandler;
import com.alnorel.android.setup.screens.setup.step5.part2.SetupStep5Part2UseCase;
import com.alnorel.android.setup.screens.setup.step5.part3.SetupStep5Part3UseCase;
import com.alnorel.android.setup.screens.setup.step6.SetupStep6ErrorHandler;
import com.alnorel.android.setup.screens.setup.step6.SetupStep6UseCase;
import com.alnorel.android.setup.screens.setup.step7.SetupStep7ErrorHandler;
import com.alnorel.android.setup.screens.setup.step7.SetupStep7UseCase;
import com.alnorel.android.setup.screens.setup.step8.SetupStep8UseCase;

public final class DaggerQRSetupComponent {

    /**
     * Never instantiated; all access goes through factory().
     */
    private DaggerQRSetupComponent() {
    }

    /**
     * Returns a new, stateless Factory on each call, so every create call yields an independent
     * component with its own cached objects.
     */
    public static QRSetupComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements QRSetupComponent.Factory {

        @Override
        public QRSetupComponent create(AlnorelApplicationComponent alnorelApplicationComponent, MappersComponent mappersComponent, AlnorelConnectionType connectionType) {
            // Each of the three arguments goes through Preconditions.checkNotNull before anything is built. The
            // component stores all of them and reads from them later.
            Preconditions.checkNotNull(alnorelApplicationComponent);
            Preconditions.checkNotNull(mappersComponent);
            Preconditions.checkNotNull(connectionType);
            // A new QRSetupModule is made for each component, so two components never share a
            // module instance. The connection type is stored as a fixed value that the
            // connection-aware error handlers receive later.
            return new QRSetupComponentImpl(new QRSetupModule(), alnorelApplicationComponent, mappersComponent, connectionType);
        }
    }

    /**
     * Holds one provider field per binding. The shown code assigns these fields only from the
     * constructor, through initFirstSteps and then initSecondSteps. Providers wrapped by
     * DoubleCheck cache their first result, so objects such as the step use cases and presenters
     * live as long as this instance.
     */
    private static final class QRSetupComponentImpl implements QRSetupComponent {

        /**
         * Read only by createSetupMetricsFactory, which queries the metrics consumer and
         * connectivity info directly; every other read of the application component goes through
         * an adapter provider.
         */
        private final AlnorelApplicationComponent applicationComponent;

        private Provider<Context> appContextProvider;

        private Provider<AlnorelRepository> alnorelRepositoryProvider;

        private Provider<SetupStep1UseCase> setupStep1UseCaseProvider;

        private Provider<CubeRegistrationRepository> cubeRegistrationRepositoryProvider;

        private Provider<SetupStep2UseCase> setupStep2UseCaseProvider;

        private Provider<SetupStep3UseCase> setupStep3UseCaseProvider;

        private Provider<Mapper<WiFiNetwork, WifiNetworkModel>> wifiNetworkModelMapperProvider;

        private Provider<SetupStep4UseCase> setupStep4UseCaseProvider;

        private Provider<SetupStep5Part1UseCase> setupStep5Part1UseCaseProvider;

        private Provider<SetupStep5Part2UseCase> setupStep5Part2UseCaseProvider;

        private Provider<SetupStep5Part3UseCase> setupStep5Part3UseCaseProvider;

        private Provider<SetupStep6UseCase> setupStep6UseCaseProvider;

        private Provider<SetupStep7UseCase> setupStep7UseCaseProvider;

        private Provider<SetupStep8UseCase> setupStep8UseCaseProvider;

        private Provider<CamWifiCredentialsInteractor> camWifiCredentialsInteractorProvider;

        private Provider<SetupStepsHolder> setupStepsHolderProvider;

        private Provider<SetupStep1ErrorHandler> setupStep1ErrorHandlerProvider;

        private Provider<Gson> gsonProvider;

        private Provider<SetupStep2ErrorHandler> setupStep2ErrorHandlerProvider;

        private Provider<SetupStep3ErrorHandler> setupStep3ErrorHandlerProvider;

        private Provider<SetupStep4ErrorHandler> setupStep4ErrorHandlerProvider;

        private Provider<SetupStep5Part1ErrorHandler> setupStep5Part1ErrorHandlerProvider;

        private Provider<SetupStep5Part2ErrorHandler> setupStep5Part2ErrorHandlerProvider;

        private Provider<SetupStep6ErrorHandler> setupStep6ErrorHandlerProvider;

        private Provider<SetupStep7ErrorHandler> setupStep7ErrorHandlerProvider;

        /**
         * Combines the eight per-step error handlers built in the two init passes; steps 5 part 3
         * and 8 contribute no handler to it.
         */
        private Provider<CompositeSetupErrorHandler> setupErrorHandlerFacadeProvider;

        private Provider<SetupFlowController> setupFlowControllerProvider;

        private Provider<MetricsConsumer> metricsConsumerProvider;

        private Provider<ConnectivityInfoProvider> connectivityInfoProviderProvider;

        /**
         * Not wrapped in DoubleCheck, so each get() runs the module factory again with the current
         * metrics consumer and connectivity info instead of reusing an earlier result.
         */
        private Provider<SetupMetricsFactory> setupMetricsFactoryProvider;

        private Provider<PrivateApi> privateApiProvider;

        private Provider<QRSetupPresenter> qrSetupPresenterProvider;

        /**
         * Fixed-value provider for the connection type given to create; it feeds the step 1, 3, 4,
         * 5 part 1 and 5 part 2 error handlers.
         */
        private Provider<AlnorelConnectionType> connectionTypeProvider;

        private Provider<DisconnectFromAlnorelUseCase> disconnectFromAlnorelUseCaseProvider;

        /**
         * The two presenter bindings are built from identical dependency lists but through
         * different module methods, so each is cached separately. Every activity injection
         * receives both.
         */
        private Provider<SetupContract.Presenter> presenterProvider;

        private final QRSetupComponentImpl self;

        /**
         * Each line here reads only providers assigned above it, for example the repository needs
         * privateApiProvider and step 1 needs the repository. Moving a line earlier would pass a
         * field that is still null into a factory's create.
         */
        private void initFirstSteps(
                QRSetupModule qRSetupModule,
                AlnorelApplicationComponent alnorelApplicationComponent,
                MappersComponent mappersComponent,
                AlnorelConnectionType connectionType
        ) {
            this.appContextProvider = new GetAppContextProvider(alnorelApplicationComponent);
            this.privateApiProvider = new GetPrivateApiProvider(alnorelApplicationComponent);
            // Unlike the step use cases, this assignment is not wrapped by DoubleCheck.provider. Consumers get
            // whatever the repository factory yields per call.
            this.alnorelRepositoryProvider = QRSetupModule_ProvideAlnorelQRRepositoryFactory.create(qRSetupModule, privateApiProvider);
            this.setupStep1UseCaseProvider = DoubleCheck.provider(QRSetupModule_ProvideSetupStep1UseCaseFactory.create(qRSetupModule, alnorelRepositoryProvider));
            // One cached registration repository per component, shared by the step 2, 6 and 7 use
            // cases.
            this.cubeRegistrationRepositoryProvider = DoubleCheck.provider(SetupModule_ProvideCubeRegistrationRepositoryFactory.create(privateApiProvider));
            this.setupStep2UseCaseProvider = DoubleCheck.provider(QRSetupModule_ProvideSetupStep2UseCaseFactory.create(qRSetupModule, cubeRegistrationRepositoryProvider));
            this.setupStep3UseCaseProvider = DoubleCheck.provider(QRSetupModule_ProvideSetupStep3UseCaseFactory.create(qRSetupModule, alnorelRepositoryProvider));
            // Comes from the mappers component and is used only by the step 4 use case, which
            // turns Wi-Fi network entities into models.
            this.wifiNetworkModelMapperProvider = new GetWifiNetworkModelMapperProvider(mappersComponent);
            this.setupStep4UseCaseProvider = DoubleCheck.provider(QRSetupModule_ProvideSetupStep4UseCaseFactory.create(qRSetupModule, alnorelRepositoryProvider, wifiNetworkModelMapperProvider));
            this.setupStep5Part1UseCaseProvider = DoubleCheck.provider(QRSetupModule_ProvideSetupStep5Part1UseCaseFactory.create(qRSetupModule, alnorelRepositoryProvider));
            this.setupStep5Part2UseCaseProvider = DoubleCheck.provider(QRSetupModule_ProvideSetupStep5Part2UseCaseFactory.create(qRSetupModule, alnorelRepositoryProvider));
            this.setupStep5Part3UseCaseProvider = DoubleCheck.provider(QRSetupModule_ProvideSetupStep5Part3UseCaseFactory.create(qRSetupModule, alnorelRepositoryProvider));
            this.setupStep6UseCaseProvider = DoubleCheck.provider(QRSetupModule_ProvideSetupStep6UseCaseFactory.create(qRSetupModule, cubeRegistrationRepositoryProvider));
            this.setupStep7UseCaseProvider = DoubleCheck.provider(QRSetupModule_ProvideSetupStep7UseCaseFactory.create(qRSetupModule, cubeRegistrationRepositoryProvider));
            // Step 8 depends on the app context alone and on neither repository.
            this.setupStep8UseCaseProvider = DoubleCheck.provider(QRSetupModule_ProvideSetupStep8UseCaseFactory.create(qRSetupModule, appContextProvider));
            // Receives the ten step providers in flow order: steps 1 to 4, step 5 split into parts
            // 1 to 3, then steps 6, 7 and 8.
            this.setupStepsHolderProvider = DoubleCheck.provider(QRSetupModule_ProvideSetupStepHolderFactory.create(qRSetupModule, setupStep1UseCaseProvider, setupStep2UseCaseProvider, setupStep3UseCaseProvider, setupStep4UseCaseProvider, setupStep5Part1UseCaseProvider, setupStep5Part2UseCaseProvider, setupStep5Part3UseCaseProvider, setupStep6UseCaseProvider, setupStep7UseCaseProvider, setupStep8UseCaseProvider));
            // The disconnect use case uses the same QR repository provider as the step 1, 3, 4 and
            // 5 use cases.
            this.disconnectFromAlnorelUseCaseProvider = DoubleCheck.provider(SetupModule_ProvideDisconnectFromAlnorelUseCaseFactory.create(alnorelRepositoryProvider));
            // InstanceFactory returns the same connectionType on every get(); the value was
            // already null-checked in create.
            this.connectionTypeProvider = InstanceFactory.create(connectionType);
            // The error handlers split by their second input: steps 1, 3, 4, 5 part 1 and 5 part 2
            // take the connection type, while steps 2, 6 and 7 take Gson. All of them take the app
            // context.
            this.setupStep1ErrorHandlerProvider = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep1ErrorHandlerFactory.create(appContextProvider, connectionTypeProvider));
            this.gsonProvider = new GetGsonProvider(alnorelApplicationComponent);
            this.setupStep2ErrorHandlerProvider = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep2ErrorHandlerFactory.create(appContextProvider, gsonProvider));
            this.setupStep3ErrorHandlerProvider = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep3ErrorHandlerFactory.create(appContextProvider, connectionTypeProvider));
            this.setupStep4ErrorHandlerProvider = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep4ErrorHandlerFactory.create(appContextProvider, connectionTypeProvider));
            this.setupStep5Part1ErrorHandlerProvider = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep5Part1ErrorHandlerFactory.create(appContextProvider, connectionTypeProvider));
            this.setupStep5Part2ErrorHandlerProvider = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep5Part2ErrorHandlerFactory.create(appContextProvider, connectionTypeProvider));
        }

        /**
         * Must run after initFirstSteps, because it reads appContextProvider, gsonProvider, the
         * first five error handler providers, the steps holder and the disconnect use case
         * assigned there. Within it, the two presenters are built last, after all their inputs
         * exist.
         */
        private void initSecondSteps(
                QRSetupModule qRSetupModule,
                AlnorelApplicationComponent alnorelApplicationComponent,
                MappersComponent mappersComponent,
                AlnorelConnectionType connectionType
        ) {
            // The step 6 and 7 handlers, like step 2's, are built from the context and the Gson
            // provider set up in the first pass.
            this.setupStep6ErrorHandlerProvider = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep6ErrorHandlerFactory.create(appContextProvider, gsonProvider));
            this.setupStep7ErrorHandlerProvider = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep7ErrorHandlerFactory.create(appContextProvider, gsonProvider));
            // The composite receives the app context plus the handlers for steps 1, 2, 3, 4, 5
            // part 1, 5 part 2, 6 and 7, in that order.
            this.setupErrorHandlerFacadeProvider = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupErrorHandlerFacadeFactory.create(appContextProvider, setupStep1ErrorHandlerProvider, setupStep2ErrorHandlerProvider, setupStep3ErrorHandlerProvider, setupStep4ErrorHandlerProvider, setupStep5Part1ErrorHandlerProvider, setupStep5Part2ErrorHandlerProvider, setupStep6ErrorHandlerProvider, setupStep7ErrorHandlerProvider));
            // The flow controller needs no inputs. getInstance() returns a shared factory object,
            // and DoubleCheck then makes the controller a single instance per component.
            this.setupFlowControllerProvider = DoubleCheck.provider(SetupFlowControllerModule_ProvideSetupFlowControllerFactory.getInstance());
            this.metricsConsumerProvider = new GetMetricsConsumerProvider(alnorelApplicationComponent);
            this.connectivityInfoProviderProvider = new GetConnectivityInfoProviderProvider(alnorelApplicationComponent);
            this.setupMetricsFactoryProvider = SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.create(metricsConsumerProvider, connectivityInfoProviderProvider);
            // Built from the module alone; the one cached interactor is shared by both presenters.
            this.camWifiCredentialsInteractorProvider = DoubleCheck.provider(QRSetupModule_ProvideCamWifiCredentialsInteractorFactory.create(qRSetupModule));
            // Presenter for the base SetupActivity. It shares the cached steps holder, disconnect
            // use case, error composite, flow controller and interactor with the QR presenter
            // below. Its metrics factory comes from the uncached setupMetricsFactoryProvider.
            this.presenterProvider = DoubleCheck.provider(QRSetupModule_ProvidePresenterFactory.create(qRSetupModule, appContextProvider, setupStepsHolderProvider, disconnectFromAlnorelUseCaseProvider, setupErrorHandlerFacadeProvider, setupFlowControllerProvider, metricsConsumerProvider, setupMetricsFactoryProvider, camWifiCredentialsInteractorProvider));
            // Presenter for the subclass-level field of each activity. It uses the same inputs as
            // presenterProvider but goes through its own module method and its own DoubleCheck.
            this.qrSetupPresenterProvider = DoubleCheck.provider(QRSetupModule_ProvideQRSetupPresenterFactory.create(qRSetupModule, appContextProvider, setupStepsHolderProvider, disconnectFromAlnorelUseCaseProvider, setupErrorHandlerFacadeProvider, setupFlowControllerProvider, metricsConsumerProvider, setupMetricsFactoryProvider, camWifiCredentialsInteractorProvider));
        }

        /**
         * Fills the base SetupActivity members first, then the subclass presenter. Both presenters
         * come from cached providers, so two activities injected by one component receive the same
         * presenter objects. The metrics factory is obtained anew for each injection.
         */
        private Bites3SetupActivity injectBites3SetupActivity2(Bites3SetupActivity instance) {
            SetupActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
            SetupActivity_MembersInjector.injectMetricsFactory(instance, createSetupMetricsFactory());
            Bites3SetupActivity_MembersInjector.injectPresenter(instance, qrSetupPresenterProvider.get());
            return instance;
        }

        /**
         * Same order as the Bites3 injector: base presenter, then metrics factory, then the
         * Cam360-specific presenter field.
         */
        private Cam360SetupActivity injectCam360SetupActivity2(Cam360SetupActivity instance) {
            SetupActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
            SetupActivity_MembersInjector.injectMetricsFactory(instance, createSetupMetricsFactory());
            Cam360SetupActivity_MembersInjector.injectPresenter(instance, qrSetupPresenterProvider.get());
            return instance;
        }

        /**
         * Same order again; the final call sets the CamSetupActivity-level presenter from the QR
         * presenter provider.
         */
        private CamSetupActivity injectCamSetupActivity2(CamSetupActivity instance) {
            SetupActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
            SetupActivity_MembersInjector.injectMetricsFactory(instance, createSetupMetricsFactory());
            CamSetupActivity_MembersInjector.injectPresenter(instance, qrSetupPresenterProvider.get());
            return instance;
        }

        /**
         * Same order; the last call fills the Play2Lite-specific presenter field.
         */
        private Play2LiteSetupActivity injectPlay2LiteSetupActivity2(Play2LiteSetupActivity instance) {
            SetupActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
            SetupActivity_MembersInjector.injectMetricsFactory(instance, createSetupMetricsFactory());
            Play2LiteSetupActivity_MembersInjector.injectPresenter(instance, qrSetupPresenterProvider.get());
            return instance;
        }

        /**
         * Reads the metrics consumer and connectivity info straight from the application component
         * each time, then passes both through Preconditions.checkNotNullFromComponent.
         */
        private SetupMetricsFactory createSetupMetricsFactory() {
            // Does not go through setupMetricsFactoryProvider. The module's provide method is
            // called directly, so it runs again for every activity injected.
            return SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.provideSetupMetricsFactory(Preconditions.checkNotNullFromComponent(applicationComponent.metricsConsumer()), Preconditions.checkNotNullFromComponent(applicationComponent.connectivityInfoProvider()));
        }

        /**
         * Each public injection method delegates to its private helper and discards the returned
         * instance.
         */
        @Override
        public void injectCam360SetupActivity(Cam360SetupActivity cam360SetupActivity) {
            injectCam360SetupActivity2(cam360SetupActivity);
        }

        @Override
        public void injectPlay2LiteSetupActivity(Play2LiteSetupActivity play2LiteSetupActivity) {
            injectPlay2LiteSetupActivity2(play2LiteSetupActivity);
        }

        @Override
        public void injectBites3SetupActivity(Bites3SetupActivity bites3SetupActivity) {
            injectBites3SetupActivity2(bites3SetupActivity);
        }

        @Override
        public void injectCamSetupActivity(CamSetupActivity camSetupActivity) {
            injectCamSetupActivity2(camSetupActivity);
        }

        private QRSetupComponentImpl(
                QRSetupModule qRSetupModule,
                AlnorelApplicationComponent alnorelApplicationComponent,
                MappersComponent mappersComponent,
                AlnorelConnectionType connectionType
        ) {
            this.self = this;
            this.applicationComponent = alnorelApplicationComponent;
            // The first pass must finish before the second, because the second reads providers
            // that the first assigns.
            initFirstSteps(qRSetupModule, alnorelApplicationComponent, mappersComponent, connectionType);
            initSecondSteps(qRSetupModule, alnorelApplicationComponent, mappersComponent, connectionType);
        }

        /**
         * Reads the context on every get(). checkNotNullFromComponent throws NullPointerException
         * if the application component returns null, so no consumer receives a null.
         */
        private static final class GetAppContextProvider implements Provider<Context> {
            private final AlnorelApplicationComponent applicationComponent;

            GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.applicationComponent = alnorelApplicationComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.context());
            }
        }

        /**
         * Like the other Get*Provider classes, this reads from the component on each get() and
         * passes the result through Preconditions.checkNotNullFromComponent.
         */
        private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
            private final AlnorelApplicationComponent applicationComponent;

            GetPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.applicationComponent = alnorelApplicationComponent;
            }

            @Override
            public PrivateApi get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.privateApi());
            }
        }

        /**
         * Reads from the mappers component rather than the application component; otherwise it
         * follows the same read-on-each-get pattern as the other adapters.
         */
        private static final class GetWifiNetworkModelMapperProvider implements Provider<Mapper<WiFiNetwork, WifiNetworkModel>> {
            private final MappersComponent mappersComponent;

            GetWifiNetworkModelMapperProvider(MappersComponent mappersComponent) {
                this.mappersComponent = mappersComponent;
            }

            @Override
            public Mapper<WiFiNetwork, WifiNetworkModel> get() {
                return Preconditions.checkNotNullFromComponent(mappersComponent.getWifiNetworkModelMapper());
            }
        }

        /**
         * Supplies the Gson value that the error handlers for steps 2, 6 and 7 depend on.
         */
        private static final class GetGsonProvider implements Provider<Gson> {
            private final AlnorelApplicationComponent applicationComponent;

            GetGsonProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.applicationComponent = alnorelApplicationComponent;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.gson());
            }
        }

        /**
         * Feeds both the uncached metrics factory provider and the two presenters directly.
         */
        private static final class GetMetricsConsumerProvider implements Provider<MetricsConsumer> {
            private final AlnorelApplicationComponent applicationComponent;

            GetMetricsConsumerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.applicationComponent = alnorelApplicationComponent;
            }

            @Override
            public MetricsConsumer get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.metricsConsumer());
            }
        }

        /**
         * Used in the graph only as the second input of setupMetricsFactoryProvider.
         */
        private static final class GetConnectivityInfoProviderProvider implements Provider<ConnectivityInfoProvider> {
            private final AlnorelApplicationComponent applicationComponent;

            GetConnectivityInfoProviderProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.applicationComponent = alnorelApplicationComponent;
            }

            @Override
            public ConnectivityInfoProvider get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.connectivityInfoProvider());
            }
        }
    }
}
