/*
 * Builds the object graph for the Wi-Fi camera setup flow and injects it into a
 * CameraSetupActivity. factory() returns a Factory whose create() checks its three inputs and
 * builds a WifiSetupComponentImpl with a new WifiSetupModule. That constructor fills a chain of
 * Provider fields: application services (context, Gson, PrivateApi, metrics, connectivity), then
 * the repositories, the ten step use cases and their SetupStepsHolder, the eight step error
 * handlers and their composite, and finally the setup presenter. Most providers are wrapped in
 * DoubleCheck, so those objects are created at most once per component, on the first get(), and
 * then shared. injectCameraSetupActivity pulls the presenter and a metrics factory and hands them
 * to the activity.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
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
import com.alnorel.android.setup.repositories.WifiConfig;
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

/**
 * The private constructor leaves factory() as the only way to obtain a component.
 */
public final class DaggerWifiSetupComponent {

  private DaggerWifiSetupComponent() {
  }

  /**
   * Each call returns a new Factory with no fields, so components built from it share only the
   * parent components passed to create().
   */
  public static WifiSetupComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements WifiSetupComponent.Factory {
    @Override
    public WifiSetupComponent create(AlnorelApplicationComponent alnorelApplicationComponent,
        MappersComponent mappersComponent, AlnorelConnectionType alnorelConnectionType) {
      // A null argument throws NullPointerException here, before any provider exists, rather than
      // later when a provider first calls into it.
      Preconditions.checkNotNull(alnorelApplicationComponent);
      Preconditions.checkNotNull(mappersComponent);
      Preconditions.checkNotNull(alnorelConnectionType);
      // Each component gets its own WifiSetupModule, so any state that module keeps is not shared
      // between two components from this factory.
      return new WifiSetupComponentImpl(new WifiSetupModule(), alnorelApplicationComponent, mappersComponent, alnorelConnectionType);
    }
  }

  /**
   * Holds one Provider per binding; every field is assigned during construction and only read
   * afterwards.
   */
  private static final class WifiSetupComponentImpl implements WifiSetupComponent {
    private final WifiSetupComponentImpl self;
    /**
     * Kept so createSetupMetricsFactory can call the parent component directly instead of going
     * through the provider fields.
     */
    private final AlnorelApplicationComponent applicationComponent;
    /**
     * Providers not wrapped in DoubleCheck run their factory or parent call on every get():
     * appContext, gson, wifiConfig, alnorelRepository, privateApi, wifiNetworkModelMapper,
     * metricsConsumer, connectivityInfoProvider and setupMetricsFactory. connectionType always
     * returns the one wrapped instance. Every other field caches its first result.
     */
    private Provider<Context> appContext;
    private Provider<Gson> gson;
    private Provider<WifiConfig> wifiConfig;
    private Provider<AlnorelRepository> alnorelRepository;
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
    private Provider<AlnorelConnectionType> connectionType;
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
    private Provider<MetricsConsumer> metricsConsumer;
    private Provider<ConnectivityInfoProvider> connectivityInfoProvider;
    private Provider<SetupMetricsFactory> setupMetricsFactory;
    private Provider<CamWifiCredentialsInteractor> camWifiCredentialsInteractor;
    private Provider<SetupContract.Presenter> setupPresenter;

    private WifiSetupComponentImpl(WifiSetupModule wifiSetupModule,
        AlnorelApplicationComponent alnorelApplicationComponent, MappersComponent mappersComponent,
        AlnorelConnectionType alnorelConnectionType) {
      this.self = this;
      this.applicationComponent = alnorelApplicationComponent;
      // initializeSecondPart reads fields set here, such as appContext, gson, connectionType, the
      // first five error handlers, setupStepsHolder and disconnectFromAlnorelUseCase. Running the
      // two parts in the other order would hand null providers to those factories.
      initializeFirstPart(wifiSetupModule, alnorelApplicationComponent, mappersComponent, alnorelConnectionType);
      initializeSecondPart(wifiSetupModule, alnorelApplicationComponent, mappersComponent, alnorelConnectionType);
    }

    private void initializeFirstPart(WifiSetupModule wifiSetupModule,
        AlnorelApplicationComponent alnorelApplicationComponent, MappersComponent mappersComponent,
        AlnorelConnectionType alnorelConnectionType) {
      // The Get*Provider adapters call the parent component only when get() is called, so building
      // this component does not touch the parent's services.
      this.appContext = new GetAppContextProvider(alnorelApplicationComponent);
      this.gson = new GetGsonProvider(alnorelApplicationComponent);
      // Not cached; its only consumer here is the alnorelRepository factory.
      this.wifiConfig = WifiSetupModule_ProvideWifiConfigFactory.create(wifiSetupModule);
      // Not cached, so steps 1, 3 and 4, the three step 5 parts, and disconnectFromAlnorelUseCase
      // each call this factory when they are first built. Whether they all receive one repository
      // depends on WifiSetupModule.
      this.alnorelRepository = WifiSetupModule_ProvideAlnorelWiFiRepositoryFactory.create(wifiSetupModule, appContext, gson, wifiConfig);
      this.setupStep1UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep1UseCaseFactory.create(wifiSetupModule, alnorelRepository));
      this.privateApi = new GetPrivateApiProvider(alnorelApplicationComponent);
      // Cached, so steps 2, 6 and 7 share one CubeRegistrationRepository per component.
      this.cubeRegistrationRepository = DoubleCheck.provider(SetupModule_ProvideCubeRegistrationRepositoryFactory.create(privateApi));
      this.setupStep2UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep2UseCaseFactory.create(wifiSetupModule, appContext, cubeRegistrationRepository));
      this.setupStep3UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep3UseCaseFactory.create(wifiSetupModule, alnorelRepository));
      this.wifiNetworkModelMapper = new GetWifiNetworkModelMapperProvider(mappersComponent);
      this.setupStep4UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep4UseCaseFactory.create(wifiSetupModule, alnorelRepository, wifiNetworkModelMapper));
      this.setupStep5Part1UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep5Part1UseCaseFactory.create(wifiSetupModule, alnorelRepository));
      this.setupStep5Part2UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep5Part2UseCaseFactory.create(wifiSetupModule, alnorelRepository));
      this.setupStep5Part3UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep5Part3UseCaseFactory.create(wifiSetupModule, alnorelRepository));
      this.setupStep6UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep6UseCaseFactory.create(wifiSetupModule, cubeRegistrationRepository));
      this.setupStep7UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep7UseCaseFactory.create(wifiSetupModule, appContext, cubeRegistrationRepository));
      this.setupStep8UseCase = DoubleCheck.provider(WifiSetupModule_ProvideSetupStep8UseCaseFactory.create(wifiSetupModule, appContext));
      // The ten step providers are passed in the holder's parameter order: steps 1 to 8, with step
      // 5 split into three parts.
      this.setupStepsHolder = DoubleCheck.provider(WifiSetupModule_ProvideSetupStepHolderFactory.create(wifiSetupModule, setupStep1UseCase, setupStep2UseCase, setupStep3UseCase, setupStep4UseCase, setupStep5Part1UseCase, setupStep5Part2UseCase, setupStep5Part3UseCase, setupStep6UseCase, setupStep7UseCase, setupStep8UseCase));
      this.disconnectFromAlnorelUseCase = DoubleCheck.provider(SetupModule_ProvideDisconnectFromAlnorelUseCaseFactory.create(alnorelRepository));
      // Wraps the connection type that create() already checked for null; every get() returns that
      // same object.
      this.connectionType = InstanceFactory.create(alnorelConnectionType);
      // Steps 1, 3 and 4, and step 5 parts 1 and 2, get connectionType, while steps 2, 6 and 7 get
      // gson instead.
      this.setupStep1ErrorHandler = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep1ErrorHandlerFactory.create(appContext, connectionType));
      this.setupStep2ErrorHandler = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep2ErrorHandlerFactory.create(appContext, gson));
      this.setupStep3ErrorHandler = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep3ErrorHandlerFactory.create(appContext, connectionType));
      this.setupStep4ErrorHandler = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep4ErrorHandlerFactory.create(appContext, connectionType));
      this.setupStep5Part1ErrorHandler = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep5Part1ErrorHandlerFactory.create(appContext, connectionType));
    }

    private void initializeSecondPart(WifiSetupModule wifiSetupModule,
        AlnorelApplicationComponent alnorelApplicationComponent, MappersComponent mappersComponent,
        AlnorelConnectionType alnorelConnectionType) {
      this.setupStep5Part2ErrorHandler = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep5Part2ErrorHandlerFactory.create(appContext, connectionType));
      this.setupStep6ErrorHandler = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep6ErrorHandlerFactory.create(appContext, gson));
      this.setupStep7ErrorHandler = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep7ErrorHandlerFactory.create(appContext, gson));
      // The composite receives eight handlers: steps 1 to 4, step 5 parts 1 and 2, and steps 6 and
      // 7.
      this.compositeSetupErrorHandler = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupErrorHandlerFacadeFactory.create(appContext, setupStep1ErrorHandler, setupStep2ErrorHandler, setupStep3ErrorHandler, setupStep4ErrorHandler, setupStep5Part1ErrorHandler, setupStep5Part2ErrorHandler, setupStep6ErrorHandler, setupStep7ErrorHandler));
      // getInstance() takes no inputs; the DoubleCheck wrapper still yields one controller per
      // component.
      this.setupFlowController = DoubleCheck.provider(SetupFlowControllerModule_ProvideSetupFlowControllerFactory.getInstance());
      this.metricsConsumer = new GetMetricsConsumerProvider(alnorelApplicationComponent);
      this.connectivityInfoProvider = new GetConnectivityInfoProviderProvider(alnorelApplicationComponent);
      // Not cached, so each get() on this provider (for example by the presenter factory) builds a
      // new SetupMetricsFactory from the current metrics consumer and connectivity provider.
      this.setupMetricsFactory = SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.create(metricsConsumer, connectivityInfoProvider);
      this.camWifiCredentialsInteractor = DoubleCheck.provider(WifiSetupModule_ProvideCamWifiCredentialsInteractorFactory.create(wifiSetupModule));
      // Cached, so every injection through this component receives the same presenter together
      // with its holder, error handler and flow controller.
      this.setupPresenter = DoubleCheck.provider(WifiSetupModule_ProvideSetupPresenterFactory.create(wifiSetupModule, appContext, setupStepsHolder, disconnectFromAlnorelUseCase, compositeSetupErrorHandler, setupFlowController, metricsConsumer, setupMetricsFactory, camWifiCredentialsInteractor));
    }

    @Override
    public void injectCameraSetupActivity(CameraSetupActivity cameraSetupActivity) {
      // The activity returned by the helper is discarded; injection works by mutating the passed
      // instance.
      injectCameraSetupActivity2(cameraSetupActivity);
    }

    private CameraSetupActivity injectCameraSetupActivity2(CameraSetupActivity instance) {
      // The presenter is shared per component, while the metrics factory is built afresh for each
      // injection.
      SetupActivity_MembersInjector.injectPresenter(instance, setupPresenter.get());
      SetupActivity_MembersInjector.injectMetricsFactory(instance, createSetupMetricsFactory());
      return instance;
    }

    private SetupMetricsFactory createSetupMetricsFactory() {
      // Builds directly from the parent component rather than through the setupMetricsFactory
      // provider. Both parent calls run now, and a null from either throws NullPointerException.
      return SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.provideSetupMetricsFactory(Preconditions.checkNotNullFromComponent(applicationComponent.metricsConsumer()), Preconditions.checkNotNullFromComponent(applicationComponent.connectivityInfoProvider()));
    }

    /**
     * Like the other Get*Provider classes, it calls the parent on every get() with no caching and
     * turns a null result into a NullPointerException.
     */
    private static final class GetAppContextProvider implements Provider<Context> {
      private final AlnorelApplicationComponent applicationComponent;

      GetAppContextProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.context());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final AlnorelApplicationComponent applicationComponent;

      GetGsonProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.gson());
      }
    }

    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final AlnorelApplicationComponent applicationComponent;

      GetPrivateApiProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PrivateApi get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.privateApi());
      }
    }

    /**
     * Reads from the MappersComponent rather than the application component; a null mapper fails
     * the same way.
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

    private static final class GetMetricsConsumerProvider implements Provider<MetricsConsumer> {
      private final AlnorelApplicationComponent applicationComponent;

      GetMetricsConsumerProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public MetricsConsumer get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.metricsConsumer());
      }
    }

    private static final class GetConnectivityInfoProviderProvider implements Provider<ConnectivityInfoProvider> {
      private final AlnorelApplicationComponent applicationComponent;

      GetConnectivityInfoProviderProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ConnectivityInfoProvider get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.connectivityInfoProvider());
      }
    }
  }
}
