/*
 * Dagger component that builds the object graph for the BT setup activities Bites, Bites2, Play
 * and Play2. The factory null-checks its three inputs and creates a component whose constructor
 * calls initialize once. initialize chains providers from the application component, the mappers
 * component and the connection type into step use cases, step error handlers, a composite error
 * handler and two presenters. The step use cases, error handlers, flow controller and presenters
 * are wrapped in DoubleCheck, so each is created on first use and then kept for the life of the
 * component. Each inject method hands an activity both presenters and a new setup metrics factory.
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
import com.alnorel.android.setup.common.SetupOffAndDisconnectUseCase;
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

@SuppressWarnings("ALL")
public final class DaggerBTSetupComponent {
  private DaggerBTSetupComponent() {}

  /**
   * Each call returns a new Factory, and each create call builds a separate component with its own
   * set of single instances.
   */
  public static BTSetupComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements BTSetupComponent.Factory {
    /**
     * The module is always a fresh BTSetupModule, so callers supply only the two parent components
     * and the connection type. Each of these passes through Preconditions.checkNotNull first.
     */
    @Override
    public BTSetupComponent create(
        AlnorelApplicationComponent alnorelComponent,
        MappersComponent mappersComponent,
        AlnorelConnectionType connectionType) {
      Preconditions.checkNotNull(alnorelComponent);
      Preconditions.checkNotNull(mappersComponent);
      Preconditions.checkNotNull(connectionType);
      return new BTSetupComponentImpl(new BTSetupModule(), alnorelComponent, mappersComponent, connectionType);
    }
  }

  /**
   * All provider fields stay null until initialize runs from the constructor, so nothing may read
   * them earlier.
   */
  private static final class BTSetupComponentImpl implements BTSetupComponent {
    private final BTSetupComponentImpl btSetupComponentImpl = this;

    private Provider<Context> getAppContextProvider;

    private Provider<AlnorelRepository> provideAlnorelBTRepositoryProvider;

    private Provider<SetupStep1UseCase> provideSetupStep1UseCaseProvider;

    private Provider<PrivateApi> getPrivateApiProvider;

    private Provider<CubeRegistrationRepository> provideCubeRegistrationRepositoryProvider;

    private Provider<SetupStep2UseCase> provideSetupStep2UseCaseProvider;

    private Provider<SetupStep3UseCase> provideSetupStep3UseCaseProvider;

    private Provider<Mapper<WiFiNetwork, WifiNetworkModel>> getWifiNetworkModelMapperProvider;

    private Provider<SetupStep4UseCase> provideSetupStep4UseCaseProvider;

    private Provider<SetupStep5Part1UseCase> provideSetupStep5Part1UseCaseProvider;

    private Provider<SetupStep5Part2UseCase> provideSetupStep5Part2UseCaseProvider;

    private Provider<SetupStep5Part3UseCase> provideSetupStep5Part3UseCaseProvider;

    private Provider<SetupStep6UseCase> provideSetupStep6UseCaseProvider;

    private Provider<SetupStep7UseCase> provideSetupStep7UseCaseProvider;

    private Provider<SetupStep8UseCase> provideSetupStep8UseCaseProvider;

    private Provider<SetupStepsHolder> provideSetupStepHolderProvider;

    private Provider<DisconnectFromAlnorelUseCase> provideDisconnectFromAlnorelUseCaseProvider;

    private Provider<SetupOffAndDisconnectUseCase> provideSetupOffAndDisconnectUseCaseProvider;

    private Provider<SetupStep1ErrorHandler> provideSetupStep1ErrorHandlerProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<SetupStep2ErrorHandler> provideSetupStep2ErrorHandlerProvider;

    private Provider<SetupStep3ErrorHandler> provideSetupStep3ErrorHandlerProvider;

    private Provider<SetupStep4ErrorHandler> provideSetupStep4ErrorHandlerProvider;

    private Provider<SetupStep5Part1ErrorHandler> provideSetupStep5Part1ErrorHandlerProvider;

    private Provider<SetupStep5Part2ErrorHandler> provideSetupStep5Part2ErrorHandlerProvider;

    private Provider<SetupStep6ErrorHandler> provideSetupStep6ErrorHandlerProvider;

    private Provider<SetupStep7ErrorHandler> provideSetupStep7ErrorHandlerProvider;

    /**
     * Holds the CompositeSetupErrorHandler that maps steps to their handlers. Both presenters
     * receive it.
     */
    private Provider<CompositeSetupErrorHandler> provideSetupErrorHandlerFacadeProvider;

    private Provider<SetupFlowController> provideSetupFlowControllerProvider;

    private Provider<MetricsConsumer> getMetricsConsumerProvider;

    private Provider<ConnectivityInfoProvider> getConnectivityInfoProviderProvider;

    private Provider<SetupMetricsFactory> provideSetupMetricsFactoryProvider;

    private Provider<CamWifiCredentialsInteractor> provideCamWifiCredentialsInteractorProvider;

    /**
     * This provider and the one for BTSetupPresenter are built from identical dependencies but
     * have separate DoubleCheck wrappers. Each keeps its own single instance, and each activity
     * receives one instance from each.
     */
    private Provider<SetupContract.Presenter> providePresenterProvider;

    private Provider<BTSetupPresenter> provideBTSetupPresenterProvider;

    /**
     * Kept for createSetupMetricsFactory, which reads from the application component directly
     * instead of going through the provider fields.
     */
    private final AlnorelApplicationComponent alnorelApplicationComponent;

    /**
     * Wraps the factory argument with InstanceFactory, so every get returns that same object. It
     * feeds the error handlers for steps 1, 3, 4 and both step 5 parts.
     */
    private Provider<AlnorelConnectionType> connectionTypeProvider;

    /**
     * Order matters here. Each factory captures the provider references it is given at create
     * time, so a line moved above the field it reads would pass a null provider. For example,
     * connectionTypeProvider is set just before the first error handler that needs it.
     */
    private void initialize(final BTSetupModule bTSetupModule,
        final AlnorelApplicationComponent alnorelApplicationComponentParam,
        final MappersComponent mappersComponentParam,
        final AlnorelConnectionType connectionTypeParam) {
      this.getAppContextProvider = new GetAppContextProvider(alnorelApplicationComponentParam);
      this.getGsonProvider = new GetGsonProvider(alnorelApplicationComponentParam);
      // Unlike the step use cases, this repository provider is not wrapped in DoubleCheck.provider. Steps 1, 3
      // and 4, all three parts of step 5, and both disconnect use cases are built on it.
      this.provideAlnorelBTRepositoryProvider = BTSetupModule_ProvideAlnorelBTRepositoryFactory.create(bTSetupModule, getAppContextProvider, getGsonProvider);
      // DoubleCheck makes this use case a single instance per component, created on its first get.
      // The same holds for every DoubleCheck-wrapped provider below.
      this.provideSetupStep1UseCaseProvider = DoubleCheck.provider(BTSetupModule_ProvideSetupStep1UseCaseFactory.create(bTSetupModule, provideAlnorelBTRepositoryProvider));
      this.getPrivateApiProvider = new GetPrivateApiProvider(alnorelApplicationComponentParam);
      // The cube registration repository is scoped and shared by steps 2, 6 and 7, so those steps
      // see one instance.
      this.provideCubeRegistrationRepositoryProvider = DoubleCheck.provider(SetupModule_ProvideCubeRegistrationRepositoryFactory.create(getPrivateApiProvider));
      this.provideSetupStep2UseCaseProvider = DoubleCheck.provider(BTSetupModule_ProvideSetupStep2UseCaseFactory.create(bTSetupModule, provideCubeRegistrationRepositoryProvider));
      this.provideSetupStep3UseCaseProvider = DoubleCheck.provider(BTSetupModule_ProvideSetupStep3UseCaseFactory.create(bTSetupModule, provideAlnorelBTRepositoryProvider));
      this.getWifiNetworkModelMapperProvider = new GetWifiNetworkModelMapperProvider(mappersComponentParam);
      this.provideSetupStep4UseCaseProvider = DoubleCheck.provider(BTSetupModule_ProvideSetupStep4UseCaseFactory.create(bTSetupModule, provideAlnorelBTRepositoryProvider, getWifiNetworkModelMapperProvider));
      this.provideSetupStep5Part1UseCaseProvider = DoubleCheck.provider(BTSetupModule_ProvideSetupStep5Part1UseCaseFactory.create(bTSetupModule, provideAlnorelBTRepositoryProvider));
      this.provideSetupStep5Part2UseCaseProvider = DoubleCheck.provider(BTSetupModule_ProvideSetupStep5Part2UseCaseFactory.create(bTSetupModule, provideAlnorelBTRepositoryProvider));
      this.provideSetupStep5Part3UseCaseProvider = DoubleCheck.provider(BTSetupModule_ProvideSetupStep5Part3UseCaseFactory.create(bTSetupModule, provideAlnorelBTRepositoryProvider));
      this.provideSetupStep6UseCaseProvider = DoubleCheck.provider(BTSetupModule_ProvideSetupStep6UseCaseFactory.create(bTSetupModule, provideCubeRegistrationRepositoryProvider));
      this.provideSetupStep7UseCaseProvider = DoubleCheck.provider(BTSetupModule_ProvideSetupStep7UseCaseFactory.create(bTSetupModule, provideCubeRegistrationRepositoryProvider));
      // Step 8 is built from the app context alone, without either repository.
      this.provideSetupStep8UseCaseProvider = DoubleCheck.provider(BTSetupModule_ProvideSetupStep8UseCaseFactory.create(bTSetupModule, getAppContextProvider));
      // The holder receives ten step providers in order, step 1 through step 8, with step 5 split
      // into three parts.
      this.provideSetupStepHolderProvider = DoubleCheck.provider(BTSetupModule_ProvideSetupStepHolderFactory.create(bTSetupModule, provideSetupStep1UseCaseProvider, provideSetupStep2UseCaseProvider, provideSetupStep3UseCaseProvider, provideSetupStep4UseCaseProvider, provideSetupStep5Part1UseCaseProvider, provideSetupStep5Part2UseCaseProvider, provideSetupStep5Part3UseCaseProvider, provideSetupStep6UseCaseProvider, provideSetupStep7UseCaseProvider, provideSetupStep8UseCaseProvider));
      this.provideDisconnectFromAlnorelUseCaseProvider = DoubleCheck.provider(SetupModule_ProvideDisconnectFromAlnorelUseCaseFactory.create(provideAlnorelBTRepositoryProvider));
      this.provideSetupOffAndDisconnectUseCaseProvider = DoubleCheck.provider(SetupModule_ProvideSetupOffAndDisconnectUseCaseFactory.create(provideAlnorelBTRepositoryProvider));
      this.connectionTypeProvider = InstanceFactory.create(connectionTypeParam);
      this.provideSetupStep1ErrorHandlerProvider = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep1ErrorHandlerFactory.create(getAppContextProvider, connectionTypeProvider));
      this.provideSetupStep2ErrorHandlerProvider = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep2ErrorHandlerFactory.create(getAppContextProvider, getGsonProvider));
      this.provideSetupStep3ErrorHandlerProvider = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep3ErrorHandlerFactory.create(getAppContextProvider, connectionTypeProvider));
      this.provideSetupStep4ErrorHandlerProvider = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep4ErrorHandlerFactory.create(getAppContextProvider, connectionTypeProvider));
      this.provideSetupStep5Part1ErrorHandlerProvider = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep5Part1ErrorHandlerFactory.create(getAppContextProvider, connectionTypeProvider));
      this.provideSetupStep5Part2ErrorHandlerProvider = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep5Part2ErrorHandlerFactory.create(getAppContextProvider, connectionTypeProvider));
      this.provideSetupStep6ErrorHandlerProvider = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep6ErrorHandlerFactory.create(getAppContextProvider, getGsonProvider));
      this.provideSetupStep7ErrorHandlerProvider = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupStep7ErrorHandlerFactory.create(getAppContextProvider, getGsonProvider));
      // The composite gets handler providers for eight steps. None is passed for step 5 part 3 or
      // for step 8, although both have use cases.
      this.provideSetupErrorHandlerFacadeProvider = DoubleCheck.provider(SetupErrorHandlersModule_ProvideSetupErrorHandlerFacadeFactory.create(getAppContextProvider, provideSetupStep1ErrorHandlerProvider, provideSetupStep2ErrorHandlerProvider, provideSetupStep3ErrorHandlerProvider, provideSetupStep4ErrorHandlerProvider, provideSetupStep5Part1ErrorHandlerProvider, provideSetupStep5Part2ErrorHandlerProvider, provideSetupStep6ErrorHandlerProvider, provideSetupStep7ErrorHandlerProvider));
      // The flow controller factory takes no inputs, so its shared getInstance is used.
      // DoubleCheck still limits the controller to one instance per component.
      this.provideSetupFlowControllerProvider = DoubleCheck.provider(SetupFlowControllerModule_ProvideSetupFlowControllerFactory.getInstance());
      this.getMetricsConsumerProvider = new GetMetricsConsumerProvider(alnorelApplicationComponentParam);
      this.getConnectivityInfoProviderProvider = new GetConnectivityInfoProviderProvider(alnorelApplicationComponentParam);
      // This provider is not wrapped in DoubleCheck, so each get calls the module method again
      // with the current metrics consumer and connectivity provider.
      this.provideSetupMetricsFactoryProvider = SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.create(getMetricsConsumerProvider, getConnectivityInfoProviderProvider);
      this.provideCamWifiCredentialsInteractorProvider = DoubleCheck.provider(BTSetupModule_ProvideCamWifiCredentialsInteractorFactory.create(bTSetupModule));
      // Both presenters get the same ten dependencies, so they share the scoped holder, disconnect
      // use cases, error composite, flow controller and interactor. The setup metrics factory
      // provider is unscoped, so each presenter gets its own metrics factory from it.
      this.providePresenterProvider = DoubleCheck.provider(BTSetupModule_ProvidePresenterFactory.create(bTSetupModule, getAppContextProvider, provideSetupStepHolderProvider, provideDisconnectFromAlnorelUseCaseProvider, provideSetupOffAndDisconnectUseCaseProvider, provideSetupErrorHandlerFacadeProvider, provideSetupFlowControllerProvider, getMetricsConsumerProvider, provideSetupMetricsFactoryProvider, provideCamWifiCredentialsInteractorProvider));
      this.provideBTSetupPresenterProvider = DoubleCheck.provider(BTSetupModule_ProvideBTSetupPresenterFactory.create(bTSetupModule, getAppContextProvider, provideSetupStepHolderProvider, provideDisconnectFromAlnorelUseCaseProvider, provideSetupOffAndDisconnectUseCaseProvider, provideSetupErrorHandlerFacadeProvider, provideSetupFlowControllerProvider, getMetricsConsumerProvider, provideSetupMetricsFactoryProvider, provideCamWifiCredentialsInteractorProvider));
    }

    /**
     * The base SetupActivity presenter and metrics factory are injected first, then the subclass
     * presenter. Repeated calls give the same two presenters but a new metrics factory each time.
     */
    private BitesSetupActivity injectBitesSetupActivityMembers(BitesSetupActivity instance) {
      SetupActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      // Built by createSetupMetricsFactory rather than provideSetupMetricsFactoryProvider; both
      // call the same module method with the same two application-component values.
      SetupActivity_MembersInjector.injectMetricsFactory(instance, createSetupMetricsFactory());
      BitesSetupActivity_MembersInjector.injectPresenter(instance, provideBTSetupPresenterProvider.get());
      return instance;
    }

    /**
     * Same sequence as for Bites, ending with Bites2's own presenter member.
     */
    private Bites2SetupActivity injectBites2SetupActivityMembers(Bites2SetupActivity instance) {
      SetupActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      SetupActivity_MembersInjector.injectMetricsFactory(instance, createSetupMetricsFactory());
      Bites2SetupActivity_MembersInjector.injectPresenter(instance, provideBTSetupPresenterProvider.get());
      return instance;
    }

    /**
     * Same sequence again, ending with Play2's own presenter member.
     */
    private Play2SetupActivity injectPlay2SetupActivityMembers(Play2SetupActivity instance) {
      SetupActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      SetupActivity_MembersInjector.injectMetricsFactory(instance, createSetupMetricsFactory());
      Play2SetupActivity_MembersInjector.injectPresenter(instance, provideBTSetupPresenterProvider.get());
      return instance;
    }

    /**
     * Same sequence, ending with PlaySetupActivity's own presenter member.
     */
    private PlaySetupActivity injectPlaySetupActivityMembers(PlaySetupActivity instance) {
      SetupActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      SetupActivity_MembersInjector.injectMetricsFactory(instance, createSetupMetricsFactory());
      PlaySetupActivity_MembersInjector.injectPresenter(instance, provideBTSetupPresenterProvider.get());
      return instance;
    }

    /**
     * Fetches the metrics consumer and connectivity provider from the application component on
     * each call. checkNotNullFromComponent throws if either is null.
     */
    private SetupMetricsFactory createSetupMetricsFactory() {
      return SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.provideSetupMetricsFactory(Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.metricsConsumer()), Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.connectivityInfoProvider()));
    }

    /**
     * The inject entry points only delegate, and they drop the instance returned by the members
     * method.
     */
    @Override
    public void injectBitesSetupActivity(BitesSetupActivity bitesSetupActivity) {
      injectBitesSetupActivityMembers(bitesSetupActivity);
    }

    @Override
    public void injectPlay2SetupActivity(Play2SetupActivity play2SetupActivity) {
      injectPlay2SetupActivityMembers(play2SetupActivity);
    }

    @Override
    public void injectPlaySetupActivity(PlaySetupActivity playSetupActivity) {
      injectPlaySetupActivityMembers(playSetupActivity);
    }

    @Override
    public void injectBites2SetupActivity(Bites2SetupActivity bites2) {
      injectBites2SetupActivityMembers(bites2);
    }

    /**
     * The application component is stored before initialize runs, and initialize runs only here.
     * The module instance is passed through but not kept in a field.
     */
    private BTSetupComponentImpl(final BTSetupModule bTSetupModuleParam,
        final AlnorelApplicationComponent alnorelApplicationComponentParam,
        final MappersComponent mappersComponentParam,
        final AlnorelConnectionType connectionTypeParam) {
      this.alnorelApplicationComponent = alnorelApplicationComponentParam;
      initialize(bTSetupModuleParam, alnorelApplicationComponentParam, mappersComponentParam, connectionTypeParam);
    }

    /**
     * Each provider class below holds only its parent component and asks it again on every get().
     * Results pass through Preconditions.checkNotNullFromComponent and are not kept here.
     */
    private static final class GetAppContextProvider implements Provider<Context> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      /**
       * The context feeds the BT repository, step 8, every step error handler, the composite and
       * both presenters.
       */
      GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.context());
      }
    }

    /**
     * Only the cube registration repository is built from this provider.
     */
    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public PrivateApi get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.privateApi());
      }
    }

    /**
     * This is the only provider that reads from MappersComponent, and only step 4's use case uses
     * it.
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
     * Gson feeds the BT repository and the error handlers for steps 2, 6 and 7.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetGsonProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.gson());
      }
    }

    /**
     * The metrics consumer goes to the setup metrics factory provider and directly to both
     * presenters.
     */
    private static final class GetMetricsConsumerProvider implements Provider<MetricsConsumer> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetMetricsConsumerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public MetricsConsumer get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.metricsConsumer());
      }
    }

    /**
     * Only the setup metrics factory provider uses this. createSetupMetricsFactory reads the same
     * value straight from the component.
     */
    private static final class GetConnectivityInfoProviderProvider implements Provider<ConnectivityInfoProvider> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetConnectivityInfoProviderProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public ConnectivityInfoProvider get() {
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.connectivityInfoProvider());
      }
    }
  }
}
