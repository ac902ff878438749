/*
 * Dagger component implementation that wires the BT setup graph and injects presenters into the
 * bites and play setup activities. The builder takes two required modules and two parent
 * components, creates the remaining two modules itself and passes itself to the constructor.
 * initialize then assigns every provider once, in dependency order: repositories, step use cases,
 * the steps holder, the disconnect use cases, error handlers, the flow controller and finally the
 * presenters. Most bindings are wrapped in DoubleCheck, so each one is created on first use and
 * then reused for the life of this component instance. injectBites and injectPlay only delegate to
 * members injectors built at the end of initialize.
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
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.screens.setup.common.SetupOffAndDisconnectUseCase;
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

public final class DaggerBTSetupComponent implements BTSetupComponent {
  private Provider<Context> appContextProvider;
  private Provider<AnalyticsManager> analyticsManagerProvider;
  private Provider<Gson> gsonProvider;
  /**
   * Not wrapped in DoubleCheck, so this component caches no repository. Every binding that asks
   * for one goes through the module factory again when that binding is first built.
   */
  private Provider<AlnorelRepository> provideAlnorelBtRepositoryProvider;
  private Provider<SetupStep1UseCase> provideSetupStep1UseCaseProvider;
  private Provider<PrivateApi> privateApiProvider;
  private Provider<CubeRegistrationRepository> provideCubeRegistrationRepositoryProvider;
  private Provider<SetupStep2UseCase> provideSetupStep2UseCaseProvider;
  private Provider<SetupStep3UseCase> provideSetupStep3UseCaseProvider;
  /**
   * Used only by the step 4 use case.
   */
  private Provider<Mapper<WiFiNetwork, WifiNetworkModel>> wifiNetworkModelMapperProvider;
  private Provider<SetupStep4UseCase> provideSetupStep4UseCaseProvider;
  private Provider<SetupStep5Part1UseCase> provideSetupStep5Part1UseCaseProvider;
  private Provider<SetupStep5Part2UseCase> provideSetupStep5Part2UseCaseProvider;
  private Provider<SetupStep5Part3UseCase> provideSetupStep5Part3UseCaseProvider;
  private Provider<SetupStep6UseCase> provideSetupStep6UseCaseProvider;
  private Provider<SetupStep7UseCase> provideSetupStep7UseCaseProvider;
  private Provider<SetupStep8UseCase> provideSetupStep8UseCaseProvider;
  /**
   * One cached holder built from all ten step use cases: steps 1 to 4, the three parts of step 5,
   * and steps 6 to 8.
   */
  private Provider<SetupStepsHolder> provideSetupStepHolderProvider;
  private Provider<DisconnectFromAlnorelUseCase> provideDisconnectFromAlnorelUseCaseProvider;
  private Provider<SetupOffAndDisconnectUseCase> provideSetupOffAndDisconnectUseCaseProvider;
  private Provider<SetupStep1ErrorHandler> provideSetupStep1ErrorHandlerProvider;
  private Provider<SetupStep2ErrorHandler> provideSetupStep2ErrorHandlerProvider;
  private Provider<SetupStep3ErrorHandler> provideSetupStep3ErrorHandlerProvider;
  private Provider<SetupStep4ErrorHandler> provideSetupStep4ErrorHandlerProvider;
  private Provider<SetupStep5Part1ErrorHandler> provideSetupStep5Part1ErrorHandlerProvider;
  private Provider<SetupStep5Part2ErrorHandler> provideSetupStep5Part2ErrorHandlerProvider;
  private Provider<SetupStep6ErrorHandler> provideSetupStep6ErrorHandlerProvider;
  private Provider<SetupStep7ErrorHandler> provideSetupStep7ErrorHandlerProvider;
  /**
   * Combines eight per-step handlers. Step 5 part 3 and step 8 get no handler in this graph.
   */
  private Provider<CompositeSetupErrorHandler> provideSetupErrorHandlerFacadeProvider;
  private Provider<SetupFlowController> provideSetupFlowControllerProvider;
  /**
   * This field and the next come from two module methods with the same inputs but separate
   * DoubleCheck caches. Nothing in this component makes them the same object.
   */
  private Provider<SetupContract.Presenter> providePresenterProvider;
  private Provider<BTSetupPresenter> provideBTSetupPresenterProvider;
  /**
   * Built last in initialize, once both presenter providers exist.
   */
  private MembersInjector<BitesSetupActivity> bitesSetupActivityMembersInjector;
  private MembersInjector<PlaySetupActivity> playSetupActivityMembersInjector;

  /**
   * Reached only through Builder.build, which has already checked the required parts. The assert
   * runs only when assertions are enabled.
   */
  private DaggerBTSetupComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Adapters over the application component. They cache nothing, so every get() calls the
    // matching component getter again.
    this.appContextProvider = new AppContextProvider(builder.applicationComponent);
    this.analyticsManagerProvider = new AnalyticsManagerProvider(builder.applicationComponent);
    this.gsonProvider = new GsonProvider(builder.applicationComponent);
    // Backs steps 1, 3, 4 and the three step 5 parts, as well as both disconnect use cases.
    this.provideAlnorelBtRepositoryProvider =
        BTSetupModule_ProvideAlnorelBTRepositoryFactory.create(
            builder.btSetupModule, appContextProvider, gsonProvider);
    // DoubleCheck makes the step 1 use case a single instance per component, created on the first
    // get().
    this.provideSetupStep1UseCaseProvider =
        DoubleCheck.provider(
            BTSetupModule_ProvideSetupStep1UseCaseFactory.create(
                builder.btSetupModule, provideAlnorelBtRepositoryProvider));
    this.privateApiProvider = new PrivateApiProvider(builder.applicationComponent);
    // Comes from SetupModule rather than the BT module. It is cached and shared by steps 2, 6 and
    // 7.
    this.provideCubeRegistrationRepositoryProvider =
        DoubleCheck.provider(
            SetupModule_ProvideCubeRegistrationRepositoryFactory.create(
                builder.setupModule, privateApiProvider));
    this.provideSetupStep2UseCaseProvider =
        DoubleCheck.provider(
            BTSetupModule_ProvideSetupStep2UseCaseFactory.create(
                builder.btSetupModule, provideCubeRegistrationRepositoryProvider));
    this.provideSetupStep3UseCaseProvider =
        DoubleCheck.provider(
            BTSetupModule_ProvideSetupStep3UseCaseFactory.create(
                builder.btSetupModule, provideAlnorelBtRepositoryProvider));
    this.wifiNetworkModelMapperProvider =
        new WifiNetworkModelMapperProvider(builder.mappersComponent);
    this.provideSetupStep4UseCaseProvider =
        DoubleCheck.provider(
            BTSetupModule_ProvideSetupStep4UseCaseFactory.create(
                builder.btSetupModule,
                provideAlnorelBtRepositoryProvider,
                wifiNetworkModelMapperProvider));
    this.provideSetupStep5Part1UseCaseProvider =
        DoubleCheck.provider(
            BTSetupModule_ProvideSetupStep5Part1UseCaseFactory.create(
                builder.btSetupModule, provideAlnorelBtRepositoryProvider));
    this.provideSetupStep5Part2UseCaseProvider =
        DoubleCheck.provider(
            BTSetupModule_ProvideSetupStep5Part2UseCaseFactory.create(
                builder.btSetupModule, provideAlnorelBtRepositoryProvider));
    this.provideSetupStep5Part3UseCaseProvider =
        DoubleCheck.provider(
            BTSetupModule_ProvideSetupStep5Part3UseCaseFactory.create(
                builder.btSetupModule, provideAlnorelBtRepositoryProvider));
    this.provideSetupStep6UseCaseProvider =
        DoubleCheck.provider(
            BTSetupModule_ProvideSetupStep6UseCaseFactory.create(
                builder.btSetupModule, provideCubeRegistrationRepositoryProvider));
    this.provideSetupStep7UseCaseProvider =
        DoubleCheck.provider(
            BTSetupModule_ProvideSetupStep7UseCaseFactory.create(
                builder.btSetupModule, provideCubeRegistrationRepositoryProvider));
    // Step 8 depends only on the application context, not on either repository.
    this.provideSetupStep8UseCaseProvider =
        DoubleCheck.provider(
            BTSetupModule_ProvideSetupStep8UseCaseFactory.create(
                builder.btSetupModule, appContextProvider));
    this.provideSetupStepHolderProvider =
        DoubleCheck.provider(
            BTSetupModule_ProvideSetupStepHolderFactory.create(
                builder.btSetupModule,
                provideSetupStep1UseCaseProvider,
                provideSetupStep2UseCaseProvider,
                provideSetupStep3UseCaseProvider,
                provideSetupStep4UseCaseProvider,
                provideSetupStep5Part1UseCaseProvider,
                provideSetupStep5Part2UseCaseProvider,
                provideSetupStep5Part3UseCaseProvider,
                provideSetupStep6UseCaseProvider,
                provideSetupStep7UseCaseProvider,
                provideSetupStep8UseCaseProvider));
    // Both disconnect use cases take the same unscoped BT repository provider, each asking it for
    // a repository when the use case is first built.
    this.provideDisconnectFromAlnorelUseCaseProvider =
        DoubleCheck.provider(
            SetupModule_ProvideDisconnectFromAlnorelUseCaseFactory.create(
                builder.setupModule, provideAlnorelBtRepositoryProvider));
    this.provideSetupOffAndDisconnectUseCaseProvider =
        DoubleCheck.provider(
            SetupModule_ProvideSetupOffAndDisconnectUseCaseFactory.create(
                builder.setupModule, provideAlnorelBtRepositoryProvider));
    // Handlers come from the caller-supplied errorHandlersModule, which BitesSetupActivity builds
    // from the setup info's connection type.
    this.provideSetupStep1ErrorHandlerProvider =
        DoubleCheck.provider(
            SetupErrorHandlersModule_ProvideSetupStep1ErrorHandlerFactory.create(
                builder.errorHandlersModule, appContextProvider));
    // Steps 2, 6 and 7 also receive Gson. These are the same steps whose use cases use the cube
    // registration repository.
    this.provideSetupStep2ErrorHandlerProvider =
        DoubleCheck.provider(
            SetupErrorHandlersModule_ProvideSetupStep2ErrorHandlerFactory.create(
                builder.errorHandlersModule, appContextProvider, gsonProvider));
    this.provideSetupStep3ErrorHandlerProvider =
        DoubleCheck.provider(
            SetupErrorHandlersModule_ProvideSetupStep3ErrorHandlerFactory.create(
                builder.errorHandlersModule, appContextProvider));
    this.provideSetupStep4ErrorHandlerProvider =
        DoubleCheck.provider(
            SetupErrorHandlersModule_ProvideSetupStep4ErrorHandlerFactory.create(
                builder.errorHandlersModule, appContextProvider));
    this.provideSetupStep5Part1ErrorHandlerProvider =
        DoubleCheck.provider(
            SetupErrorHandlersModule_ProvideSetupStep5Part1ErrorHandlerFactory.create(
                builder.errorHandlersModule, appContextProvider));
    this.provideSetupStep5Part2ErrorHandlerProvider =
        DoubleCheck.provider(
            SetupErrorHandlersModule_ProvideSetupStep5Part2ErrorHandlerFactory.create(
                builder.errorHandlersModule, appContextProvider));
    this.provideSetupStep6ErrorHandlerProvider =
        DoubleCheck.provider(
            SetupErrorHandlersModule_ProvideSetupStep6ErrorHandlerFactory.create(
                builder.errorHandlersModule, appContextProvider, gsonProvider));
    this.provideSetupStep7ErrorHandlerProvider =
        DoubleCheck.provider(
            SetupErrorHandlersModule_ProvideSetupStep7ErrorHandlerFactory.create(
                builder.errorHandlersModule, appContextProvider, gsonProvider));
    // Built once from the context and the eight per-step handlers. Asking for it creates any
    // handler provider not yet created.
    this.provideSetupErrorHandlerFacadeProvider =
        DoubleCheck.provider(
            SetupErrorHandlersModule_ProvideSetupErrorHandlerFacadeFactory.create(
                builder.errorHandlersModule,
                appContextProvider,
                provideSetupStep1ErrorHandlerProvider,
                provideSetupStep2ErrorHandlerProvider,
                provideSetupStep3ErrorHandlerProvider,
                provideSetupStep4ErrorHandlerProvider,
                provideSetupStep5Part1ErrorHandlerProvider,
                provideSetupStep5Part2ErrorHandlerProvider,
                provideSetupStep6ErrorHandlerProvider,
                provideSetupStep7ErrorHandlerProvider));
    // Depends only on the caller-supplied module, which BitesSetupActivity builds from the setup
    // mode.
    this.provideSetupFlowControllerProvider =
        DoubleCheck.provider(
            SetupFlowControllerModule_ProvideSetupFlowControllerFactory.create(
                builder.flowControllerModule));
    // Asking for the presenter first builds the steps holder, which in turn builds all ten use
    // cases and their repositories, plus the error handler facade and the flow controller.
    this.providePresenterProvider =
        DoubleCheck.provider(
            BTSetupModule_ProvidePresenterFactory.create(
                builder.btSetupModule,
                appContextProvider,
                analyticsManagerProvider,
                provideSetupStepHolderProvider,
                provideDisconnectFromAlnorelUseCaseProvider,
                provideSetupOffAndDisconnectUseCaseProvider,
                provideSetupErrorHandlerFacadeProvider,
                provideSetupFlowControllerProvider));
    this.provideBTSetupPresenterProvider =
        DoubleCheck.provider(
            BTSetupModule_ProvideBTSetupPresenterFactory.create(
                builder.btSetupModule,
                appContextProvider,
                analyticsManagerProvider,
                provideSetupStepHolderProvider,
                provideDisconnectFromAlnorelUseCaseProvider,
                provideSetupOffAndDisconnectUseCaseProvider,
                provideSetupErrorHandlerFacadeProvider,
                provideSetupFlowControllerProvider));
    // Both activities share the same two presenter providers, so an activity of either kind
    // injected by this component instance gets the same cached presenters.
    this.bitesSetupActivityMembersInjector =
        BitesSetupActivity_MembersInjector.create(providePresenterProvider, provideBTSetupPresenterProvider);
    this.playSetupActivityMembersInjector =
        PlaySetupActivity_MembersInjector.create(providePresenterProvider, provideBTSetupPresenterProvider);
  }

  /**
   * Callers set the error handlers module, flow controller module, application component and
   * mappers component, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectBites(BitesSetupActivity activity) {
    bitesSetupActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Same path as injectBites, but through the play activity's injector.
   */
  @Override
  public void injectPlay(PlaySetupActivity activity) {
    playSetupActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    /**
     * The first two modules below have no setter here. build always fills them with new default
     * instances.
     */
    private BTSetupModule btSetupModule;
    private SetupModule setupModule;
    private SetupErrorHandlersModule errorHandlersModule;
    private SetupFlowControllerModule flowControllerModule;
    /**
     * Supplies the context, analytics manager, Gson and private API. Every adapter provider except
     * the mapper one reads from it.
     */
    private ApplicationComponent applicationComponent;
    private MappersComponent mappersComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming the first missing part, checked in this order:
     * error handlers module, flow controller module, application component, mappers component. For
     * example, a caller that sets only the two components gets the message for
     * SetupErrorHandlersModule.
     */
    public BTSetupComponent build() {
      if (btSetupModule == null) {
        btSetupModule = new BTSetupModule();
      }
      if (setupModule == null) {
        setupModule = new SetupModule();
      }
      if (errorHandlersModule == null) {
        throw new IllegalStateException(SetupErrorHandlersModule.class.getCanonicalName() + " must be set");
      }
      if (flowControllerModule == null) {
        throw new IllegalStateException(SetupFlowControllerModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      if (mappersComponent == null) {
        throw new IllegalStateException(MappersComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBTSetupComponent(this);
    }

    /**
     * Every setter rejects null at once through Preconditions.checkNotNull and returns the builder
     * for chaining. Calling a setter twice keeps the last value.
     */
    public Builder setErrorHandlersModule(SetupErrorHandlersModule errorHandlersModule) {
      this.errorHandlersModule = Preconditions.checkNotNull(errorHandlersModule);
      return this;
    }

    public Builder setFlowControllerModule(SetupFlowControllerModule flowControllerModule) {
      this.flowControllerModule = Preconditions.checkNotNull(flowControllerModule);
      return this;
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder setMappersComponent(MappersComponent mappersComponent) {
      this.mappersComponent = Preconditions.checkNotNull(mappersComponent);
      return this;
    }
  }

  /**
   * Turns a null from getGson into a NullPointerException where the value is requested, rather
   * than inside a consumer.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final ApplicationComponent applicationComponent;

    GsonProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      Gson provided = applicationComponent.getGson();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Reads the mapper from the mappers component on every get(). A null result throws
   * NullPointerException.
   */
  private static class WifiNetworkModelMapperProvider
      implements Provider<Mapper<WiFiNetwork, WifiNetworkModel>> {
    private final MappersComponent mappersComponent;

    WifiNetworkModelMapperProvider(MappersComponent mappersComponent) {
      this.mappersComponent = mappersComponent;
    }

    @Override
    public Mapper<WiFiNetwork, WifiNetworkModel> get() {
      Mapper<WiFiNetwork, WifiNetworkModel> provided = mappersComponent.getWifiNetworkModelMapper();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Only the cube registration repository factory consumes this. DoubleCheck on that binding means
   * the component getter is called once per component instance.
   */
  private static class PrivateApiProvider implements Provider<PrivateApi> {
    private final ApplicationComponent applicationComponent;

    PrivateApiProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PrivateApi get() {
      PrivateApi provided = applicationComponent.getPrivateApi();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * The most widely used adapter, feeding the repository, step 8, every error handler, the facade
   * and both presenters. Each of them reads the context through this unscoped provider.
   */
  private static class AppContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    AppContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      Context provided = applicationComponent.getContext();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Read only by the two presenter bindings. Both are cached, so the getter is called at most
   * twice per component.
   */
  private static class AnalyticsManagerProvider implements Provider<AnalyticsManager> {
    private final ApplicationComponent applicationComponent;

    AnalyticsManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsManager get() {
      AnalyticsManager provided = applicationComponent.getAnalyticsManager();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
