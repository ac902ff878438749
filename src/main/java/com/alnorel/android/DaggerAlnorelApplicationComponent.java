/*
 * Wires the application-wide object graph with Dagger. A static factory() hands out a Factory
 * whose create() checks the two parent components and builds the single implementation class. The
 * constructor stores CoreComponent and MappersComponent and then runs initialize, which links
 * every Provider field into a graph without creating any bound object. Objects appear lazily when
 * an accessor, inject or another provider calls get(). Parent bindings are reached through small
 * adapter classes that call a parent getter on every get(), and an older graph is built on first
 * use of its getters and then kept. Three DelegateFactory fields let the superapp manager, the
 * tracker device and the superapp parent dependencies refer to one another.
 */
package com.alnorel.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.symetec.TrackerDeviceParentDependencies;
import dagger.internal.DelegateFactory;
import com.symetec.UriProvider;
import dagger.internal.DoubleCheck;
import com.symetec.FountainDeviceParentDependencies;
import dagger.internal.Preconditions;
import com.symetec.ConnectEffect;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.symetec.FountainFeature;
import com.symetec.Navigation;
import javax.inject.Provider;
import com.symetec.TrackerDeviceController;
import com.google.gson.Gson;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.alnorel.android.common.old.cache.CacheManager;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.core.avs.AlexaRepository;
import com.alnorel.android.core.network.MetricsApi;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.SuperappApi;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.core.smartfilters.SmartFiltersRepository;
import com.alnorel.android.deeplink.AlnorelDeeplinkHandler;
import com.alnorel.android.deeplink.di.DeeplinkModule_ProvideAddPetDeeplinkHandlerFactory;
import com.alnorel.android.deeplink.di.DeeplinkModule_ProvideCareSettingsDeeplinkHandlerFactory;
import com.alnorel.android.deeplink.di.DeeplinkModule_ProvideDeeplinkManagerFactory;
import com.alnorel.android.deeplink.di.DeeplinkModule_ProvideDevicePreviewDeeplinkHandlerFactory;
import com.alnorel.android.deeplink.di.DeeplinkModule_ProvideDeviceSetupDeeplinkHandlerFactory;
import com.alnorel.android.deeplink.di.DeeplinkModule_ProvideFountainSetupDeeplinkHandlerFactory;
import com.alnorel.android.deeplink.di.DeeplinkModule_ProvideGeofenceSettingsDeeplinkHandlerFactory;
import com.alnorel.android.deeplink.di.DeeplinkModule_ProvideLiveStreamDeeplinkHandlerFactory;
import com.alnorel.android.deeplink.di.DeeplinkModule_ProvidePetJournalDeeplinkHandlerFactory;
import com.alnorel.android.deeplink.di.DeeplinkModule_ProvideServicesDeeplinkHandlerFactory;
import com.alnorel.android.deeplink.di.DeeplinkModule_ProvideTrackerDashboardDeeplinkHandlerFactory;
import com.alnorel.android.deeplink.di.DeeplinkModule_ProvideTrackerSetupDeeplinkHandlerFactory;
import com.alnorel.android.deeplink.di.DeeplinkModule_ProvideTrackerWalksDeeplinkHandlerFactory;
import com.alnorel.android.deeplink.di.DeeplinkModule_ProvideWebDeeplinkHandlerFactory;
import com.alnorel.android.deeplink.handler.AddPetDeeplinkHandler;
import com.alnorel.android.deeplink.handler.CareSettingsDeeplinkHandler;
import com.alnorel.android.deeplink.handler.DevicePreviewDeeplinkHandler;
import com.alnorel.android.deeplink.handler.DeviceSetupDeeplinkHandler;
import com.alnorel.android.deeplink.handler.FountainSetupDeeplinkHandler;
import com.alnorel.android.deeplink.handler.GeofenceSettingsDeeplinkHandler;
import com.alnorel.android.deeplink.handler.LiveStreamDeeplinkHandler;
import com.alnorel.android.deeplink.handler.PetJournalDeeplinkHandler;
import com.alnorel.android.deeplink.handler.ServicesDeeplinkHandler;
import com.alnorel.android.deeplink.handler.TrackerDashboardDeeplinkHandler;
import com.alnorel.android.deeplink.handler.TrackerSetupDeeplinkHandler;
import com.alnorel.android.deeplink.handler.TrackerWalksDeeplinkHandler;
import com.alnorel.android.deeplink.handler.WebDeeplinkHandler;
import com.alnorel.android.helpers.ConnectivityInfoProvider;
import com.alnorel.android.metrics.CallMetricsFactory;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.metrics.MetricsModule_ProvideCallMetricsFactoryFactory;
import com.alnorel.android.metrics.MetricsModule_ProvideConnectivityInfoProviderFactory;
import com.alnorel.android.metrics.MetricsModule_ProvideMetricsConsumerFactory;
import com.alnorel.android.metrics.MetricsModule_ProvideSignalMetricsSenderFactory;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.binding.SignalMetricsSender;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.CubeFamilyMembersRepository;
import com.alnorel.android.repositories.DeleteCubeFriendRepository;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.repositories.SurveyResultsRepository;
import com.alnorel.android.repositories.UserConfigRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import com.alnorel.android.screens.GetActiveSurveyUseCase;
import com.alnorel.android.screens.announcement.survey.NpsStepsFactory;
import com.alnorel.android.screens.announcement.survey.SurveyDataUiMapper;
import com.alnorel.android.screens.camera.settings.CubeUseCase;
import com.alnorel.android.screens.care.CareModeTypeUpdateUseCase;
import com.alnorel.android.screens.care.CareModule_ProvideCarePlaylistsApiFactory;
import com.alnorel.android.screens.care.CareModule_ProvideCarePlaylistsRepositoryFactory;
import com.alnorel.android.screens.care.CareModule_ProvideCareRepositoryFactory;
import com.alnorel.android.screens.care.CareModule_ProvideCareSettingsUpdateUseCaseFactory;
import com.alnorel.android.screens.care.playlist.data.CarePlaylistsApi;
import com.alnorel.android.screens.care.playlist.domain.CarePlaylistsRepository;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;
import com.alnorel.android.screens.onboarding.di.OnboardingTrackerModule_ProvideOnboardingTrackerActionInteractorFactory;
import com.alnorel.android.screens.onboarding.di.OnboardingTrackerModule_ProvideOnboardingTrackerInteractorFactory;
import com.alnorel.android.screens.onboarding.di.OnboardingTrackerModule_ProvideOnboardingTrackerMapperFactory;
import com.alnorel.android.screens.onboarding.di.OnboardingTrackerModule_ProvideOnboardingTrackerRepositoryFactory;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerMapper;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerRepository;
import com.alnorel.android.screens.petjournal.data.PetJournalApi;
import com.alnorel.android.screens.petjournal.data.PetJournalMapper;
import com.alnorel.android.screens.petjournal.di.PetJournalModule_ProvidePetJournalApiFactory;
import com.alnorel.android.screens.petjournal.di.PetJournalModule_ProvidePetJournalEventsInteractorFactory;
import com.alnorel.android.screens.petjournal.di.PetJournalModule_ProvidePetJournalMapperFactory;
import com.alnorel.android.screens.petjournal.di.PetJournalModule_ProvidePetJournalRepositoryFactory;
import com.alnorel.android.screens.petjournal.domain.PetJournalEventsInteractor;
import com.alnorel.android.screens.petjournal.domain.PetJournalRepository;
import com.alnorel.android.screens.pets.data.PetApi;
import com.alnorel.android.screens.pets.di.PetModule_ProvidePetApiFactory;
import com.alnorel.android.screens.pets.di.PetModule_ProvidePetMapperFactory;
import com.alnorel.android.screens.pets.domain.PetRepository;
import com.alnorel.android.screens.subscriptions.data.SubscriptionsApiService;
import com.alnorel.android.screens.subscriptions.data.SubscriptionsMapper;
import com.alnorel.android.screens.subscriptions.di.SubscriptionsModule_ProvideSubscriptionsApiServiceFactory;
import com.alnorel.android.screens.subscriptions.di.SubscriptionsModule_ProvideSubscriptionsMapperFactory;
import com.alnorel.android.screens.subscriptions.di.SubscriptionsModule_ProvideSubscriptionsRepositoryFactory;
import com.alnorel.android.screens.subscriptions.domain.SubscriptionsRepository;
import com.alnorel.android.superapp.SuperappDeviceMessageHandler;
import com.alnorel.android.superapp.SuperappManager;
import com.alnorel.android.superapp.dependencies.SuperAppAnalyticsTracker;
import com.alnorel.android.superapp.dependencies.SuperappDeviceParentDependencies;
import com.alnorel.android.superapp.dependencies.SuperappUserDataProvider;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideActiveSurveyUseCaseFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideAnalyticsTrackerFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideCubeUseCaseFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideDeleteCubeFamilyMemberRepositoryFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideDeleteCubeFriendMemberRepositoryFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideFountainDeviceParentDependenciesFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideFountainMessagesHandlerFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideGetAttributionSurveyUseCaseFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideGetSuperappUserInfoUseCaseFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideNpsStepsFactoryFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideSuperappDeviceParentDependenciesFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideSuperappManagerFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideSuperappPetMapperFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideSurveyDataUiMapperFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideSurveyMessagesHandlerFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideSurveyResultsRepositoryFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideTrackerDeviceParentDependenciesFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideTrackerMessagesHandlerFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideUserConfigRepositoryFactory;
import com.alnorel.android.superapp.di.DeviceParentDependenciesModule_ProvideUserDataProviderFactory;
import com.alnorel.android.superapp.di.AlnorelDevicesModule_ProvideFountainAlnorelDeviceFactory;
import com.alnorel.android.superapp.di.AlnorelDevicesModule_ProvideTrackAlnorelDeviceFactory;
import com.alnorel.android.superapp.domain.GetSuperappUserInfoUseCase;
import com.alnorel.android.superapp.domain.SuperappPetMapper;
import com.alnorel.android.superapp.tracker.SurveyMessagesHandler;
import com.alnorel.android.superapp.tracker.TrackerModule;
import com.alnorel.android.superapp.tracker.TrackerModule_ProvideGetTrackerRefreshTokenUseCaseFactory;
import com.alnorel.android.superapp.tracker.TrackerModule_ProvideTrackerRefreshTokenStorageFactory;
import com.alnorel.android.superapp.tracker.TrackerModule_ProvideTrackerTokenMapperFactory;
import com.alnorel.android.superapp.tracker.TrackerModule_ProvideTrackerTokenRepositoryFactory;
import com.alnorel.android.superapp.tracker.data.TrackerTokenMapper;
import com.alnorel.android.superapp.tracker.domain.GetTrackerRefreshTokenUseCase;
import com.alnorel.android.superapp.tracker.domain.TrackerRefreshTokenStorage;
import com.alnorel.android.superapp.tracker.domain.TrackerTokenRepository;

import retrofit2.Retrofit;

/**
 * Holder for the static entry point only; the private constructor below blocks instantiation, so
 * callers reach the graph through factory().
 */
public final class DaggerAlnorelApplicationComponent {
  private DaggerAlnorelApplicationComponent() {
  }

  /**
   * Returns a new stateless Factory on each call. Every create() on any Factory yields an
   * independent component, and scoped bindings are cached per component, so two components never
   * share singletons.
   */
  public static AlnorelApplicationComponent.Factory factory() {
    return new Factory();
  }

  /**
   * The one place a component is built; both parent components are checked here before any
   * provider can capture them.
   */
  private static final class Factory implements AlnorelApplicationComponent.Factory {
    @Override
    public AlnorelApplicationComponent create(CoreComponent coreComponent,
        MappersComponent mappersComponent) {
      // Fails fast with a NullPointerException at creation time, rather than on the first get() of
      // some provider that reads the parent much later.
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(mappersComponent);
      // A new TrackerModule is made for each component and is not stored as a field; only the four
      // tracker token factories keep a reference to it through initialize.
      return new AlnorelApplicationComponentImpl(new TrackerModule(), coreComponent, mappersComponent);
    }
  }

  /**
   * Holds the graph. Providers wrapped in DoubleCheck.provider create one instance per component
   * on first get() and return it afterwards; unwrapped factories call their module method again on
   * every get().
   */
  private static final class AlnorelApplicationComponentImpl implements AlnorelApplicationComponent {
    private final AlnorelApplicationComponentImpl self = this;

    /**
     * Read by the accessors that go straight to the core getters on each call; initialize receives
     * the same object as a parameter.
     */
    private final CoreComponent coreComponent;

    /**
     * Read directly only by allPersonalCamerasUseCase; inside the provider graph the cube mapper
     * is reached through GetCubeModelMapperProvider.
     */
    private final MappersComponent mappersComponent;

    /**
     * None of the provider fields below is final, because initialize rather than the constructor
     * assigns them; after construction they are only read.
     */
    private Provider<Context> getAppContextProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<MetricsApi> getMetricApiProvider;

    private Provider<AccountManager> getAccountManagerProvider;

    private Provider<ConnectivityInfoProvider> provideConnectivityInfoProvider;

    private Provider<CallMetricsFactory> provideCallMetricsFactoryProvider;

    /**
     * Scoped metrics consumer shared by metricsConsumer(), inject and the signal metrics sender.
     */
    private Provider<MetricsConsumer> provideMetricsConsumerProvider;

    private Provider<SuperController> getSuperControllerProvider;

    private Provider<QueueInfoRepository> provideQueueInfoRepositoryProvider;

    private Provider<MixpanelAPI> getMixpanelProvider;

    private Provider<MixpanelEventTracker> provideMixpanelEventTrackerProvider;

    private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

    private Provider<NewFeaturesIndicatorRepository> provideNewFeaturesIndicatorRepositoryProvider;

    private Provider<PrivateApi> getPrivateApiProvider;

    private Provider<SharedPreferences> getPublicSharedPreferencesProvider;

    private Provider<CacheManager> getCacheManagerProvider;

    /**
     * Scoped care repository; the care mode use case, the camera use case and careRepository() all
     * receive this one instance.
     */
    private Provider<CareRepository> provideCareRepositoryProvider;

    private Provider<Retrofit> secureRetrofitProvider;

    private Provider<CarePlaylistsApi> provideCarePlaylistsApiProvider;

    private Provider<CarePlaylistsRepository> provideCarePlaylistsRepositoryProvider;

    private Provider<CareModeTypeUpdateUseCase> provideCareSettingsUpdateUseCaseProvider;

    /**
     * Holds a DelegateFactory whose target is set only near the end of initialize; a get() before
     * that has no target to call, so nothing may resolve it during initialize.
     */
    private Provider<SuperappManager> getSuperappManagerProvider;

    private Provider<NewPrivateApi> getNewPrivateApiProvider;

    private Provider<TrackerTokenMapper> provideTrackerTokenMapperProvider;

    private Provider<TrackerTokenRepository> provideTrackerTokenRepositoryProvider;

    private Provider<TokenRepository> getTokenRepositoryProvider;

    private Provider<TrackerRefreshTokenStorage> provideTrackerRefreshTokenStorageProvider;

    /**
     * Only consumer in this graph is the scoped user data provider, so in practice the tracker
     * token chain behind it is resolved once per component.
     */
    private Provider<GetTrackerRefreshTokenUseCase> provideGetTrackerRefreshTokenUseCaseProvider;

    private Provider<PetApi> providePetApiProvider;

    private Provider<PetRepository> providePetRepositoryProvider;

    private Provider<UserProfileRepository> provideUserProfileRepositoryProvider;

    private Provider<GetSuperappUserInfoUseCase> provideGetSuperappUserInfoUseCaseProvider;

    private Provider<SuperappPetMapper> provideSuperappPetMapperProvider;

    private Provider<SuperappUserDataProvider> provideUserDataProvider;

    private Provider<SuperAppAnalyticsTracker> provideAnalyticsTrackerProvider;

    /**
     * Typed as UriProvider, whatever its field name suggests; built once from NewPrivateApi.
     */
    private Provider<UriProvider> provideGetAttributionSurveyUseCaseProvider;

    /**
     * Second DelegateFactory; its target is the tracker device built from the tracker parent
     * dependencies, which themselves lead back to the superapp parent dependencies.
     */
    private Provider<TrackerDeviceController> alnorelDeviceProvider;

    /**
     * Third DelegateFactory; its target is the scoped superapp parent dependencies, which inject
     * also reads.
     */
    private Provider<SuperappDeviceParentDependencies> provideSuperappDeviceParentDependenciesProvider;

    /**
     * Unscoped: each get() calls the module method again over the superapp parent dependencies
     * provider.
     */
    private Provider<FountainDeviceParentDependencies> provideFountainDeviceParentDependenciesProvider;

    private Provider<FountainFeature> provideFountainAlnorelDeviceProvider;

    private Provider<TrackerDeviceParentDependencies> provideTrackerDeviceParentDependenciesProvider;

    private Provider<OnboardingTrackerMapper> provideOnboardingTrackerMapperProvider;

    private Provider<OnboardingTrackerRepository> provideOnboardingTrackerRepositoryProvider;

    private Provider<OnboardingTrackerActionInteractor> provideOnboardingTrackerActionInteractorProvider;

    private Provider<IFamilyInviteRespondRepository> provideDeleteCubeFamilyMemberRepositoryProvider;

    private Provider<OnboardingTrackerInteractor> provideOnboardingTrackerInteractorProvider;

    private Provider<DeleteCubeFriendRepository> provideDeleteCubeFriendMemberRepositoryProvider;

    private Provider<SurveyResultsRepository> provideSurveyResultsRepositoryProvider;

    private Provider<UserConfigRepository> provideUserConfigRepositoryProvider;

    private Provider<GetActiveSurveyUseCase> provideActiveSurveyUseCaseProvider;

    private Provider<NpsStepsFactory> provideNpsStepsFactoryProvider;

    private Provider<SurveyDataUiMapper> provideSurveyDataUiMapperProvider;

    private Provider<SurveyMessagesHandler> provideSurveyMessagesHandlerProvider;

    private Provider<CubeRepository> provideCubeRepositoryProvider;

    private Provider<Mapper<Cube, CubeModel>> getCubeModelMapperProvider;

    private Provider<CubeUseCase> provideCubeUseCaseProvider;

    private Provider<SuperappApi> getSuperappApiProvider;

    /**
     * Unscoped tracker messages handler typed on Navigation.UiEvent and ConnectEffect.UiEffect;
     * its only consumer is the scoped superapp manager target.
     */
    private Provider<SuperappDeviceMessageHandler<Navigation.UiEvent, ConnectEffect.UiEffect>> provideTrackerMessagesHandlerProvider;

    private Provider<SubscriptionsApiService> provideSubscriptionsApiServiceProvider;

    private Provider<SubscriptionsMapper> provideSubscriptionsMapperProvider;

    private Provider<SubscriptionsRepository> provideSubscriptionsRepositoryProvider;

    private Provider<PetJournalApi> providePetJournalApiProvider;

    private Provider<PetJournalMapper> providePetJournalMapperProvider;

    private Provider<DataStore<Preferences>> getDataStoreProvider;

    private Provider<PetJournalRepository> providePetJournalRepositoryProvider;

    private Provider<PetJournalEventsInteractor> providePetJournalEventsInteractorProvider;

    /**
     * The deeplink handler fields that follow are each scoped, and all of them feed the single
     * deeplink manager.
     */
    private Provider<PetJournalDeeplinkHandler> providePetJournalDeeplinkHandlerProvider;

    private Provider<DeviceSetupDeeplinkHandler> provideDeviceSetupDeeplinkHandlerProvider;

    private Provider<AddPetDeeplinkHandler> provideAddPetDeeplinkHandlerProvider;

    private Provider<CubeFamilyMembersRepository> provideCubeFamilyMembersRepositoryProvider;

    private Provider<AlexaRepository> getAlexaRepositoryProvider;

    private Provider<AllPersonalCamerasUseCase> provideAllPersonalCamerasUseCaseProvider;

    private Provider<LiveStreamDeeplinkHandler> provideLiveStreamDeeplinkHandlerProvider;

    private Provider<DevicePreviewDeeplinkHandler> provideDevicePreviewDeeplinkHandlerProvider;

    private Provider<GeofenceSettingsDeeplinkHandler> provideGeofenceSettingsDeeplinkHandlerProvider;

    private Provider<CareSettingsDeeplinkHandler> provideCareSettingsDeeplinkHandlerProvider;

    private Provider<TrackerSetupDeeplinkHandler> provideTrackerSetupDeeplinkHandlerProvider;

    private Provider<TrackerDashboardDeeplinkHandler> provideTrackerDashboardDeeplinkHandlerProvider;

    private Provider<TrackerWalksDeeplinkHandler> provideTrackerWalksDeeplinkHandlerProvider;

    private Provider<FountainSetupDeeplinkHandler> provideFountainSetupDeeplinkHandlerProvider;

    private Provider<ServicesDeeplinkHandler> provideServicesDeeplinkHandlerProvider;

    private Provider<WebDeeplinkHandler> provideWebDeeplinkHandlerProvider;

    /**
     * Scoped deeplink manager returned by deeplinkHandler(); it receives thirteen handler
     * providers.
     */
    private Provider<AlnorelDeeplinkHandler> provideDeeplinkManagerProvider;

    /**
     * Scoped ExoPlayer cache built from the application context and returned by exoPlayerCache().
     */
    private Provider<Cache> provideCacheProvider;

    /**
     * Scoped sender injected into the application; it shares the metrics consumer and connectivity
     * singletons with the rest of the graph.
     */
    private Provider<SignalMetricsSender> provideSignalMetricsSenderProvider;

    /**
     * Only allocates and links providers; no get() runs here, so constructing the component
     * creates none of the bound objects.
     */
    private AlnorelApplicationComponentImpl(TrackerModule trackerModuleParam,
        CoreComponent coreComponentParam, MappersComponent mappersComponentParam) {
      // Set before initialize runs, although initialize itself works from the parameters rather
      // than these fields.
      this.coreComponent = coreComponentParam;
      this.mappersComponent = mappersComponentParam;
      // Once this returns, every DelegateFactory has a target, so get() on any field is valid from
      // then on.
      initialize(trackerModuleParam, coreComponentParam, mappersComponentParam);

    }

    /**
     * Builds the whole provider graph without resolving anything. Each field is read at the moment
     * it is passed to a factory, so a provider must be assigned on an earlier line than any line
     * that uses it. A field used too early would be captured as null. The only exceptions are the
     * DelegateFactory fields, which are created first and filled in later.
     */
    private void initialize(final TrackerModule trackerModuleParam,
        final CoreComponent coreComponentParam, final MappersComponent mappersComponentParam) {
      // The core adapters are plain Provider objects without caching; every get() calls the
      // matching CoreComponent getter again and rejects a null result.
      this.getAppContextProvider = new GetAppContextProvider(coreComponentParam);
      this.getGsonProvider = new GetGsonProvider(coreComponentParam);
      this.getMetricApiProvider = new GetMetricApiProvider(coreComponentParam);
      this.getAccountManagerProvider = new GetAccountManagerProvider(coreComponentParam);
      // Scoped, so the call metrics factory, the metrics consumer and the signal metrics sender
      // all receive one connectivity info provider.
      this.provideConnectivityInfoProvider = DoubleCheck.provider(MetricsModule_ProvideConnectivityInfoProviderFactory.create(getAppContextProvider));
      this.provideCallMetricsFactoryProvider = DoubleCheck.provider(MetricsModule_ProvideCallMetricsFactoryFactory.create(provideConnectivityInfoProvider));
      // The metrics consumer takes six providers in a fixed order matching the factory's create
      // parameters; its two metrics inputs are the scoped singletons built just above.
      this.provideMetricsConsumerProvider = DoubleCheck.provider(MetricsModule_ProvideMetricsConsumerFactory.create(getAppContextProvider, getGsonProvider, getMetricApiProvider, getAccountManagerProvider, provideConnectivityInfoProvider, provideCallMetricsFactoryProvider));
      this.getSuperControllerProvider = new GetSuperControllerProvider(coreComponentParam);
      // The repository is scoped while its SuperController input is not, so it keeps whichever
      // controller the core returns on its first get().
      this.provideQueueInfoRepositoryProvider = DoubleCheck.provider(AlnorelApplicationModule_ProvideQueueInfoRepositoryFactory.create(getSuperControllerProvider));
      this.getMixpanelProvider = new GetMixpanelProvider(coreComponentParam);
      // Scoped Mixpanel event tracker; the onboarding repository and the survey messages handler
      // later share this same instance.
      this.provideMixpanelEventTrackerProvider = DoubleCheck.provider(AlnorelApplicationModule_ProvideMixpanelEventTrackerFactory.create(getMixpanelProvider));
      this.getFirebaseRemoteConfigProvider = new GetFirebaseRemoteConfigProvider(coreComponentParam);
      // Scoped repository built from remote config, context and Gson; the camera use case reads
      // it, and so does newFeaturesIndicatorRepository().
      this.provideNewFeaturesIndicatorRepositoryProvider = DoubleCheck.provider(AlnorelApplicationModule_ProvideNewFeaturesIndicatorRepositoryFactory.create(getFirebaseRemoteConfigProvider, getAppContextProvider, getGsonProvider));
      this.getPrivateApiProvider = new GetPrivateApiProvider(coreComponentParam);
      this.getPublicSharedPreferencesProvider = new GetPublicSharedPreferencesProvider(coreComponentParam);
      this.getCacheManagerProvider = new GetCacheManagerProvider(coreComponentParam);
      // Built from the private API, shared preferences and cache manager adapters; being scoped,
      // it captures whatever those adapters return on its first get().
      this.provideCareRepositoryProvider = DoubleCheck.provider(CareModule_ProvideCareRepositoryFactory.create(getPrivateApiProvider, getPublicSharedPreferencesProvider, getCacheManagerProvider));
      this.secureRetrofitProvider = new SecureRetrofitProvider(coreComponentParam);
      // Built once from the secured Retrofit returned on its first get(); later Retrofit changes
      // in the core are not seen by this API object.
      this.provideCarePlaylistsApiProvider = DoubleCheck.provider(CareModule_ProvideCarePlaylistsApiFactory.create(secureRetrofitProvider));
      this.provideCarePlaylistsRepositoryProvider = DoubleCheck.provider(CareModule_ProvideCarePlaylistsRepositoryFactory.create(provideCarePlaylistsApiProvider));
      // Yields the CareModeTypeUpdateUseCase returned by careModeTypeUpdateUseCase(), built over
      // the shared scoped care repository.
      this.provideCareSettingsUpdateUseCaseProvider = DoubleCheck.provider(CareModule_ProvideCareSettingsUpdateUseCaseFactory.create(provideCareRepositoryProvider));
      // Delegating providers break the dependency cycles; their targets are set further below.
      this.getSuperappManagerProvider = new DelegateFactory<>();
      // Adapter read by the tracker token repository, the user data provider, the UriProvider
      // binding and the survey results and user config repositories.
      this.getNewPrivateApiProvider = new GetNewPrivateApiProvider(coreComponentParam);
      // These four providers take trackerModuleParam, the single TrackerModule created in
      // Factory.create. None of them is wrapped in DoubleCheck.provider.
      this.provideTrackerTokenMapperProvider = TrackerModule_ProvideTrackerTokenMapperFactory.create(trackerModuleParam, getGsonProvider);
      // Because the mapper provider feeds both this repository and the refresh token storage
      // without caching, each of them gets its own mapper instance.
      this.provideTrackerTokenRepositoryProvider = TrackerModule_ProvideTrackerTokenRepositoryFactory.create(trackerModuleParam, getNewPrivateApiProvider, provideTrackerTokenMapperProvider);
      // Core token repository adapter; used only by the tracker refresh token storage.
      this.getTokenRepositoryProvider = new GetTokenRepositoryProvider(coreComponentParam);
      // Storage combines a fresh token mapper with the core token repository.
      this.provideTrackerRefreshTokenStorageProvider = TrackerModule_ProvideTrackerRefreshTokenStorageFactory.create(trackerModuleParam, provideTrackerTokenMapperProvider, getTokenRepositoryProvider);
      // Joins the tracker token repository and the refresh token storage into one use case.
      this.provideGetTrackerRefreshTokenUseCaseProvider = TrackerModule_ProvideGetTrackerRefreshTokenUseCaseFactory.create(trackerModuleParam, provideTrackerTokenRepositoryProvider, provideTrackerRefreshTokenStorageProvider);
      // Unscoped pet API; the scoped pet repository below asks for it once, on its own first
      // get().
      this.providePetApiProvider = PetModule_ProvidePetApiFactory.create(secureRetrofitProvider);
      // The pet mapper factory is created inline and kept in no field; the mapper it makes goes
      // only into this scoped repository.
      this.providePetRepositoryProvider = DoubleCheck.provider(AlnorelApplicationModule_ProvidePetRepositoryFactory.create(providePetApiProvider, PetModule_ProvidePetMapperFactory.create()));
      // Scoped user profile repository shared by the user info use case, the camera use case and
      // userProfileRepository().
      this.provideUserProfileRepositoryProvider = DoubleCheck.provider(AlnorelApplicationModule_ProvideUserProfileRepositoryFactory.create(getPrivateApiProvider, getCacheManagerProvider, getFirebaseRemoteConfigProvider));
      // Scoped; combines the pet repository and the user profile repository for the superapp user
      // data.
      this.provideGetSuperappUserInfoUseCaseProvider = DoubleCheck.provider(DeviceParentDependenciesModule_ProvideGetSuperappUserInfoUseCaseFactory.create(providePetRepositoryProvider, provideUserProfileRepositoryProvider));
      // Takes no inputs; scoped, so one pet mapper serves the user data provider.
      this.provideSuperappPetMapperProvider = DoubleCheck.provider(DeviceParentDependenciesModule_ProvideSuperappPetMapperFactory.create());
      // Scoped, so the refresh token use case, the user info use case, the pet mapper and the
      // NewPrivateApi it receives are each resolved once, on its first get().
      this.provideUserDataProvider = DoubleCheck.provider(DeviceParentDependenciesModule_ProvideUserDataProviderFactory.create(provideGetTrackerRefreshTokenUseCaseProvider, provideGetSuperappUserInfoUseCaseProvider, provideSuperappPetMapperProvider, getNewPrivateApiProvider));
      // Scoped analytics tracker built from the Mixpanel client adapter.
      this.provideAnalyticsTrackerProvider = DoubleCheck.provider(DeviceParentDependenciesModule_ProvideAnalyticsTrackerFactory.create(getMixpanelProvider));
      // Scoped UriProvider built once from NewPrivateApi.
      this.provideGetAttributionSurveyUseCaseProvider = DoubleCheck.provider(DeviceParentDependenciesModule_ProvideGetAttributionSurveyUseCaseFactory.create(getNewPrivateApiProvider));
      // Created empty so that the superapp parent dependencies target can capture it; its own
      // target can only be built after the tracker parent dependencies provider exists.
      this.alnorelDeviceProvider = new DelegateFactory<>();
      // The fountain and tracker parent dependencies providers capture this DelegateFactory object
      // itself, not its target, which is why they can be built before setDelegate.
      this.provideSuperappDeviceParentDependenciesProvider = new DelegateFactory<>();
      // This wraps the still-empty delegating provider. That works only because nothing calls
      // get() during initialize. It is not wrapped in DoubleCheck.provider, and neither is the
      // tracker counterpart at 416.
      this.provideFountainDeviceParentDependenciesProvider = DeviceParentDependenciesModule_ProvideFountainDeviceParentDependenciesFactory.create(provideSuperappDeviceParentDependenciesProvider);
      // Scoped fountain feature; its first get() reaches the superapp parent dependencies through
      // the DelegateFactory, so it must not run before that target is set.
      this.provideFountainAlnorelDeviceProvider = DoubleCheck.provider(AlnorelDevicesModule_ProvideFountainAlnorelDeviceFactory.create(provideFountainDeviceParentDependenciesProvider));
      // This closes the main dependency loop. The target built here takes
      // getSuperappManagerProvider and alnorelDeviceProvider, and neither has its own target yet;
      // those are set at 435 and 417. The fountain providers it also takes were built at 413 and
      // 414 over this same still-empty delegating provider. Any change must keep every
      // DelegateFactory filled before the first get() on anything that reaches it. In this
      // class, get() is first called only after the constructor returns.
      DelegateFactory.setDelegate(provideSuperappDeviceParentDependenciesProvider, DoubleCheck.provider(DeviceParentDependenciesModule_ProvideSuperappDeviceParentDependenciesFactory.create(getAppContextProvider, getSuperappManagerProvider, secureRetrofitProvider, provideUserDataProvider, provideAnalyticsTrackerProvider, provideGetAttributionSurveyUseCaseProvider, getFirebaseRemoteConfigProvider, alnorelDeviceProvider, provideFountainAlnorelDeviceProvider)));
      // Must be assigned before the next setDelegate call, because the tracker device target
      // captures this field's current value.
      this.provideTrackerDeviceParentDependenciesProvider = DeviceParentDependenciesModule_ProvideTrackerDeviceParentDependenciesFactory.create(provideSuperappDeviceParentDependenciesProvider);
      // This target goes through provideTrackerDeviceParentDependenciesProvider (416), which wraps
      // provideSuperappDeviceParentDependenciesProvider. So the tracker device and the superapp
      // parent dependencies each reach the other. The loop only resolves because both ends are
      // DelegateFactory fields created at 411 and 412 before either was used.
      DelegateFactory.setDelegate(alnorelDeviceProvider, DoubleCheck.provider(AlnorelDevicesModule_ProvideTrackAlnorelDeviceFactory.create(provideTrackerDeviceParentDependenciesProvider)));
      // The onboarding mapper has no inputs and comes from a shared factory instance; scoped so
      // one mapper serves the onboarding repository.
      this.provideOnboardingTrackerMapperProvider = DoubleCheck.provider(OnboardingTrackerModule_ProvideOnboardingTrackerMapperFactory.getInstance());
      // Scoped onboarding repository sharing the Mixpanel event tracker singleton.
      this.provideOnboardingTrackerRepositoryProvider = DoubleCheck.provider(OnboardingTrackerModule_ProvideOnboardingTrackerRepositoryFactory.create(getAppContextProvider, provideOnboardingTrackerMapperProvider, provideMixpanelEventTrackerProvider));
      // The action interactor and the plain interactor are both scoped and both sit over the same
      // onboarding repository.
      this.provideOnboardingTrackerActionInteractorProvider = DoubleCheck.provider(OnboardingTrackerModule_ProvideOnboardingTrackerActionInteractorFactory.create(provideOnboardingTrackerRepositoryProvider));
      // Typed as IFamilyInviteRespondRepository; unscoped, so a new one is built from the private
      // API on every get().
      this.provideDeleteCubeFamilyMemberRepositoryProvider = DeviceParentDependenciesModule_ProvideDeleteCubeFamilyMemberRepositoryFactory.create(getPrivateApiProvider);
      this.provideOnboardingTrackerInteractorProvider = DoubleCheck.provider(OnboardingTrackerModule_ProvideOnboardingTrackerInteractorFactory.create(provideOnboardingTrackerRepositoryProvider));
      this.provideDeleteCubeFriendMemberRepositoryProvider = DeviceParentDependenciesModule_ProvideDeleteCubeFriendMemberRepositoryFactory.create(getPrivateApiProvider);
      // The survey chain from here down is unscoped: each get() of the survey messages handler
      // builds a new results repository, config repository, active survey use case, steps factory
      // and UI mapper.
      this.provideSurveyResultsRepositoryProvider = DeviceParentDependenciesModule_ProvideSurveyResultsRepositoryFactory.create(getNewPrivateApiProvider);
      this.provideUserConfigRepositoryProvider = DeviceParentDependenciesModule_ProvideUserConfigRepositoryFactory.create(getNewPrivateApiProvider);
      this.provideActiveSurveyUseCaseProvider = DeviceParentDependenciesModule_ProvideActiveSurveyUseCaseFactory.create(provideUserConfigRepositoryProvider);
      // NPS steps factory built from the application context; the survey UI mapper below takes
      // both the context and this factory.
      this.provideNpsStepsFactoryProvider = DeviceParentDependenciesModule_ProvideNpsStepsFactoryFactory.create(getAppContextProvider);
      this.provideSurveyDataUiMapperProvider = DeviceParentDependenciesModule_ProvideSurveyDataUiMapperFactory.create(getAppContextProvider, provideNpsStepsFactoryProvider);
      // Combines the shared Mixpanel tracker with the four unscoped survey providers above.
      this.provideSurveyMessagesHandlerProvider = DeviceParentDependenciesModule_ProvideSurveyMessagesHandlerFactory.create(provideMixpanelEventTrackerProvider, provideSurveyResultsRepositoryProvider, provideActiveSurveyUseCaseProvider, provideSurveyDataUiMapperProvider);
      // Scoped cube repository built from the private API, shared preferences and Gson; shared by
      // the cube use case and the camera use case.
      this.provideCubeRepositoryProvider = DoubleCheck.provider(AlnorelApplicationModule_ProvideCubeRepositoryFactory.create(getPrivateApiProvider, getPublicSharedPreferencesProvider, getGsonProvider));
      // Adapter over MappersComponent rather than CoreComponent.
      this.getCubeModelMapperProvider = new GetCubeModelMapperProvider(mappersComponentParam);
      // Unscoped cube use case joining the scoped cube repository and the cube mapper.
      this.provideCubeUseCaseProvider = DeviceParentDependenciesModule_ProvideCubeUseCaseFactory.create(provideCubeRepositoryProvider, getCubeModelMapperProvider);
      // SuperappApi adapter; its only consumer is the tracker messages handler.
      this.getSuperappApiProvider = new GetSuperappApiProvider(coreComponentParam);
      // Takes seven providers in a fixed positional order; it is scoped nowhere, but because only
      // the scoped superapp manager consumes it, one handler is built per manager.
      this.provideTrackerMessagesHandlerProvider = DeviceParentDependenciesModule_ProvideTrackerMessagesHandlerFactory.create(provideOnboardingTrackerActionInteractorProvider, provideDeleteCubeFamilyMemberRepositoryProvider, provideOnboardingTrackerInteractorProvider, provideDeleteCubeFriendMemberRepositoryProvider, provideSurveyMessagesHandlerProvider, provideCubeUseCaseProvider, getSuperappApiProvider);
      // This is the last delegate to be filled, so from here on every DelegateFactory in the
      // graph has a target. It depends on alnorelDeviceProvider (filled at 417) and
      // provideFountainAlnorelDeviceProvider (built at 414). It is also reached back through the
      // parent dependencies set at 415. The fountain messages handler factory is passed inline and
      // is not kept in a field.
      DelegateFactory.setDelegate(getSuperappManagerProvider, DoubleCheck.provider(DeviceParentDependenciesModule_ProvideSuperappManagerFactory.create(alnorelDeviceProvider, provideFountainAlnorelDeviceProvider, provideUserDataProvider, provideTrackerMessagesHandlerProvider, DeviceParentDependenciesModule_ProvideFountainMessagesHandlerFactory.create())));
      // Subscriptions API, mapper and repository are all scoped, so subscriptionsRepository()
      // returns one repository over one API object.
      this.provideSubscriptionsApiServiceProvider = DoubleCheck.provider(SubscriptionsModule_ProvideSubscriptionsApiServiceFactory.create(secureRetrofitProvider));
      this.provideSubscriptionsMapperProvider = DoubleCheck.provider(SubscriptionsModule_ProvideSubscriptionsMapperFactory.create());
      this.provideSubscriptionsRepositoryProvider = DoubleCheck.provider(SubscriptionsModule_ProvideSubscriptionsRepositoryFactory.create(provideSubscriptionsApiServiceProvider, provideSubscriptionsMapperProvider));
      // Pet journal API built once from the secured Retrofit; the mapper, DataStore adapter and
      // repository that follow complete the journal chain.
      this.providePetJournalApiProvider = DoubleCheck.provider(PetJournalModule_ProvidePetJournalApiFactory.create(secureRetrofitProvider));
      this.providePetJournalMapperProvider = DoubleCheck.provider(PetJournalModule_ProvidePetJournalMapperFactory.create());
      // DataStore adapter; reads the core's preferences DataStore on each get().
      this.getDataStoreProvider = new GetDataStoreProvider(coreComponentParam);
      // Scoped repository over the journal API, mapper and preferences DataStore; both the
      // interactor and petJournalRepository() share it.
      this.providePetJournalRepositoryProvider = DoubleCheck.provider(PetJournalModule_ProvidePetJournalRepositoryFactory.create(providePetJournalApiProvider, providePetJournalMapperProvider, getDataStoreProvider));
      this.providePetJournalEventsInteractorProvider = DoubleCheck.provider(PetJournalModule_ProvidePetJournalEventsInteractorFactory.create(providePetJournalRepositoryProvider));
      // Handlers created through getInstance take no inputs; each is still scoped, giving one
      // handler per component.
      this.providePetJournalDeeplinkHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvidePetJournalDeeplinkHandlerFactory.getInstance());
      this.provideDeviceSetupDeeplinkHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvideDeviceSetupDeeplinkHandlerFactory.getInstance());
      this.provideAddPetDeeplinkHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvideAddPetDeeplinkHandlerFactory.getInstance());
      // Scoped family members repository built from the private API; used by the camera use case.
      this.provideCubeFamilyMembersRepositoryProvider = DoubleCheck.provider(AlnorelApplicationModule_ProvideCubeFamilyMembersRepositoryFactory.create(getPrivateApiProvider));
      // Alexa repository adapter; the camera use case below is its only consumer in the graph.
      this.getAlexaRepositoryProvider = new GetAlexaRepositoryProvider(coreComponentParam);
      // Like 432, this is not wrapped in DoubleCheck.provider. It is passed to the live stream,
      // preview, geofence, care settings, tracker dashboard and tracker walks deeplink handlers.
      this.provideAllPersonalCamerasUseCaseProvider = AlnorelApplicationModule_ProvideAllPersonalCamerasUseCaseFactory.create(provideCubeRepositoryProvider, getCubeModelMapperProvider, provideUserProfileRepositoryProvider, provideCareRepositoryProvider, provideCubeFamilyMembersRepositoryProvider, getAlexaRepositoryProvider, provideNewFeaturesIndicatorRepositoryProvider);
      // The use case provider is unscoped, so each of the six handlers that take it receives its
      // own AllPersonalCamerasUseCase on first get(); with allPersonalCamerasUseCase() also
      // building one per call, a session can hold seven or more separate instances.
      this.provideLiveStreamDeeplinkHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvideLiveStreamDeeplinkHandlerFactory.create(provideAllPersonalCamerasUseCaseProvider));
      this.provideDevicePreviewDeeplinkHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvideDevicePreviewDeeplinkHandlerFactory.create(provideAllPersonalCamerasUseCaseProvider));
      this.provideGeofenceSettingsDeeplinkHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvideGeofenceSettingsDeeplinkHandlerFactory.create(provideAllPersonalCamerasUseCaseProvider));
      this.provideCareSettingsDeeplinkHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvideCareSettingsDeeplinkHandlerFactory.create(provideAllPersonalCamerasUseCaseProvider));
      this.provideTrackerSetupDeeplinkHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvideTrackerSetupDeeplinkHandlerFactory.getInstance());
      // Also takes the superapp manager DelegateFactory; by this point every DelegateFactory has
      // its target, so the handler resolves normally when first used.
      this.provideTrackerDashboardDeeplinkHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvideTrackerDashboardDeeplinkHandlerFactory.create(provideAllPersonalCamerasUseCaseProvider, getSuperappManagerProvider));
      this.provideTrackerWalksDeeplinkHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvideTrackerWalksDeeplinkHandlerFactory.create(provideAllPersonalCamerasUseCaseProvider, getSuperappManagerProvider));
      // Fountain setup handler depends only on the superapp manager DelegateFactory.
      this.provideFountainSetupDeeplinkHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvideFountainSetupDeeplinkHandlerFactory.create(getSuperappManagerProvider));
      this.provideServicesDeeplinkHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvideServicesDeeplinkHandlerFactory.getInstance());
      this.provideWebDeeplinkHandlerProvider = DoubleCheck.provider(DeeplinkModule_ProvideWebDeeplinkHandlerFactory.getInstance());
      // Thirteen handler providers are passed positionally; reordering them here would hand a
      // handler to the wrong create parameter whenever two parameters share a type, and otherwise
      // would not compile.
      this.provideDeeplinkManagerProvider = DoubleCheck.provider(DeeplinkModule_ProvideDeeplinkManagerFactory.create(providePetJournalDeeplinkHandlerProvider, provideDeviceSetupDeeplinkHandlerProvider, provideAddPetDeeplinkHandlerProvider, provideLiveStreamDeeplinkHandlerProvider, provideDevicePreviewDeeplinkHandlerProvider, provideGeofenceSettingsDeeplinkHandlerProvider, provideCareSettingsDeeplinkHandlerProvider, provideTrackerSetupDeeplinkHandlerProvider, provideTrackerDashboardDeeplinkHandlerProvider, provideTrackerWalksDeeplinkHandlerProvider, provideFountainSetupDeeplinkHandlerProvider, provideServicesDeeplinkHandlerProvider, provideWebDeeplinkHandlerProvider));
      // Scoped ExoPlayer cache built from the application context; only exoPlayerCache() reads it.
      this.provideCacheProvider = DoubleCheck.provider(ExoPlayerCacheModule_ProvideCacheFactory.create(getAppContextProvider));
      // Scoped sender reusing the metrics consumer and connectivity singletons, so metrics and
      // signal data share one connectivity view.
      this.provideSignalMetricsSenderProvider = DoubleCheck.provider(MetricsModule_ProvideSignalMetricsSenderFactory.create(provideMetricsConsumerProvider, provideConnectivityInfoProvider));
    }

    /**
     * Fills the application's fields and returns the same instance; called only through inject,
     * after construction has set every DelegateFactory target.
     */
    private AlnorelApplication injectAlnorelApplication(AlnorelApplication instance) {
      // Remote config is read straight from coreComponent and checked with Preconditions.checkNotNull. It does not
      // go through getFirebaseRemoteConfigProvider.
      AlnorelApplication_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNull(coreComponent.getFirebaseRemoteConfig()));
      // Each get() here may be the first, so injection is where these scoped objects are created
      // unless an accessor ran earlier; later get() calls return the same instances.
      AlnorelApplication_MembersInjector.injectMetricsConsumer(instance, provideMetricsConsumerProvider.get());
      AlnorelApplication_MembersInjector.injectSignalMetricsSender(instance, provideSignalMetricsSenderProvider.get());
      // Resolving the superapp parent dependencies pulls in the superapp manager, the tracker
      // device, the fountain feature and the user data chain if none of them exists yet.
      AlnorelApplication_MembersInjector.injectSuperappDeviceParentDependencies(instance, provideSuperappDeviceParentDependenciesProvider.get());
      return instance;
    }

    @Override
    public CallMetricsFactory callMetricsFactory() {
      // Scoped: returns the same call metrics factory the metrics consumer was built with.
      return provideCallMetricsFactoryProvider.get();
    }

    @Override
    public SubscriptionsRepository subscriptionsRepository() {
      // Scoped: every call returns the one subscriptions repository.
      return provideSubscriptionsRepositoryProvider.get();
    }

    @Override
    public PetJournalRepository petJournalRepository() {
      // Scoped: the same repository the pet journal events interactor holds.
      return providePetJournalRepositoryProvider.get();
    }

    @Override
    public MetricsConsumer metricsConsumer() {
      // Same scoped consumer that inject places into the application.
      return provideMetricsConsumerProvider.get();
    }

    @Override
    public AlnorelDeeplinkHandler deeplinkHandler() {
      // First call builds the deeplink manager and, through its providers, the handlers it needs;
      // later calls return the cached manager.
      return provideDeeplinkManagerProvider.get();
    }

    @Override
    public PetJournalEventsInteractor petJournalEventsInteractor() {
      // Scoped interactor over the shared pet journal repository.
      return providePetJournalEventsInteractorProvider.get();
    }

    @Override
    public CareRepository careRepository() {
      // Same scoped care repository used by the care mode use case and the camera use case.
      return provideCareRepositoryProvider.get();
    }

    @Override
    public PetRepository petRepository() {
      // Scoped pet repository, the same one behind the superapp user info use case.
      return providePetRepositoryProvider.get();
    }

    @Override
    public MixpanelEventTracker mixpanelEventTracker() {
      // Scoped tracker, shared with the onboarding repository and the survey handler.
      return provideMixpanelEventTrackerProvider.get();
    }

    @Override
    public void inject(AlnorelApplication app) {
      // The returned instance is ignored; the passed-in application is filled in place.
      injectAlnorelApplication(app);
    }

    @Override
    public ConnectivityInfoProvider connectivityInfoProvider() {
      return provideConnectivityInfoProvider.get();
    }

    @Override
    public NewPrivateApi newPrivateApi() {
      // This accessor and the similar ones below hold no value of their own. They read
      // coreComponent on every call and check the result with Preconditions.checkNotNull, so a later call reflects
      // whatever coreComponent returns at that time.
      return Preconditions.checkNotNull(coreComponent.getNewPrivateApi());
    }

    @Override
    public Retrofit securedRetrofit() {
      // Reads the core on each call, while the scoped APIs built from SecureRetrofitProvider keep
      // the Retrofit they received on first use.
      return Preconditions.checkNotNull(coreComponent.getSecuredRetrofit());
    }

    @Override
    public SuperController superController() {
      // Core SuperController; the unrelated getSuperController() below returns a different type
      // from the old graph.
      return Preconditions.checkNotNull(coreComponent.getSuperController());
    }

    @Override
    public Gson gson() {
      // Core Gson; getGson() below returns the old graph's Gson, which may be a different object.
      return Preconditions.checkNotNull(coreComponent.getGson());
    }

    @Override
    public ApplicationConfig applicationConfig() {
      // Core-side ApplicationConfig type; getApplicationConfig() below returns a different
      // ApplicationConfig type from the old graph.
      return Preconditions.checkNotNull(coreComponent.getApplicationConfig());
    }

    @Override
    public PrivateApi privateApi() {
      // Core-side PrivateApi type, distinct from the old graph's model.network PrivateApi returned
      // by getPrivateApi().
      return Preconditions.checkNotNull(coreComponent.getPrivateApi());
    }

    @Override
    public AccountManager accountManager() {
      // Core AccountManager type, distinct from the account package AccountManager returned by
      // getAccountManager().
      return Preconditions.checkNotNull(coreComponent.getAccountManager());
    }

    @Override
    public FirebaseRemoteConfig firebaseRemoteConfig() {
      // Same getter that inject and GetFirebaseRemoteConfigProvider use.
      return Preconditions.checkNotNull(coreComponent.getFirebaseRemoteConfig());
    }

    @Override
    public SmartFiltersRepository smartFiltersRepository() {
      // Smart filters repository is read only here; no provider in this graph depends on it.
      return Preconditions.checkNotNull(coreComponent.getSmartFiltersRepository());
    }

    @Override
    public OnboardingTrackerActionInteractor onboardingTrackerActionInteractor() {
      // Scoped: same interactor object on every call, over the shared onboarding repository.
      return provideOnboardingTrackerActionInteractorProvider.get();
    }

    @Override
    public SharedPreferences sharedPreferences() {
      // Core shared preferences, the same getter GetPublicSharedPreferencesProvider uses;
      // getSharedPreferences() below reads the old graph instead.
      return Preconditions.checkNotNull(coreComponent.getSharedPreferences());
    }

    @Override
    public PetcRepositorySync petcRepositorySync() {
      // Read only here; no provider in this graph depends on the sync repository.
      return Preconditions.checkNotNull(coreComponent.getPetcRepositorySync());
    }

    @Override
    public Context context() {
      // Also the source of the application context used to build the old graph, so a null core
      // context fails there too.
      return Preconditions.checkNotNull(coreComponent.getContext());
    }

    /**
     * The old application graph that old-generation screens read through ApplicationComponent;
     * built on first use from this component's application context.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Synchronized lazy build: if two threads make the first call at once, one builds the graph
     * while the other waits and then gets the same object. Once set, the field is never replaced.
     */
    private synchronized ApplicationComponent applicationComponent() {
      if (applicationComponent == null) {
        // Builder fields are assigned directly rather than through builder methods, and each of
        // the four modules is created fresh for this graph.
        DaggerApplicationComponent.Builder builder = DaggerApplicationComponent.builder();
        // The application context is cast to Application, so a context that is not an Application
        // instance throws ClassCastException here and leaves the field null for the next call to
        // retry.
        builder.applicationModule = new ApplicationModule((Application) context().getApplicationContext());
        builder.netModule = new NetModule();
        builder.alnorelApiModule = new AlnorelApiModule();
        builder.alnorelApplicationConfigurationModule = new AlnorelApplicationConfigurationModule();
        // The graph is built directly from the filled builder and cached in the field above.
        applicationComponent = new DaggerApplicationComponent(builder);
      }
      return applicationComponent;
    }

    @Override
    public Context getContext() {
      // Context from the old graph, built from the application context; it need not be the same
      // object that context() returns.
      return applicationComponent().getContext();
    }

    @Override
    public com.alnorel.android.account.AccountManager getAccountManager() {
      // The old graph's account package AccountManager, separate from the core one returned by
      // accountManager().
      return applicationComponent().getAccountManager();
    }

    @Override
    public com.alnorel.android.petc.SuperController getSuperController() {
      return applicationComponent().getSuperController();
    }

    @Override
    public com.alnorel.android.model.network.PrivateApi getPrivateApi() {
      return applicationComponent().getPrivateApi();
    }

    @Override
    public com.alnorel.android.model.network.PublicApi getPublicApi() {
      // Public and raw APIs exist only in the old graph; nothing in this component's provider
      // graph uses them.
      return applicationComponent().getPublicApi();
    }

    @Override
    public com.alnorel.android.model.network.RawApi getRawApi() {
      return applicationComponent().getRawApi();
    }

    @Override
    public Gson getGson() {
      return applicationComponent().getGson();
    }

    @Override
    public SharedPreferences getSharedPreferences() {
      return applicationComponent().getSharedPreferences();
    }

    @Override
    public com.alnorel.android.analytics.AnalyticsManager getAnalyticsManager() {
      // Analytics manager from the old graph; the Mixpanel-based trackers above come from the core
      // instead.
      return applicationComponent().getAnalyticsManager();
    }

    @Override
    public com.alnorel.android.helpers.CacheManager getCacheManager() {
      // Old graph cache manager from the helpers package, a different type from the CacheManager
      // used by the care and profile repositories.
      return applicationComponent().getCacheManager();
    }

    @Override
    public com.alnorel.android.appconfig.ApplicationConfig getApplicationConfig() {
      return applicationComponent().getApplicationConfig();
    }

    @Override
    public MixpanelAPI getMixpanel() {
      // Mixpanel client as the old graph provides it, while mixpanelApi() reads the core's client.
      return applicationComponent().getMixpanel();
    }

    @Override
    public AlnorelHeadersProvider getAlnorelHeadersProvider() {
      // Headers provider is available only through the old graph.
      return applicationComponent().getAlnorelHeadersProvider();
    }

    @Override
    public TokenRepository tokenRepository() {
      // Core token repository, the same getter the tracker refresh token storage reads through its
      // adapter.
      return Preconditions.checkNotNull(coreComponent.getTokenRepository());
    }

    @Override
    public AlexaRepository alexaRepository() {
      return Preconditions.checkNotNull(coreComponent.getAlexaRepository());
    }

    @Override
    public DataStore<Preferences> dataStore() {
      // Core preferences DataStore, the same one the pet journal repository received on its first
      // get().
      return Preconditions.checkNotNull(coreComponent.getPreferencesDataStore());
    }

    @Override
    public AllPersonalCamerasUseCase allPersonalCamerasUseCase() {
      // Builds a new use case on every call. Of its seven inputs, five come from scoped providers
      // and so are the same each time; the cube mapper and Alexa repository are read from the
      // parents again and checked for null on each call.
      return AlnorelApplicationModule_ProvideAllPersonalCamerasUseCaseFactory.provideAllPersonalCamerasUseCase(provideCubeRepositoryProvider.get(),
          Preconditions.checkNotNull(mappersComponent.getCubeModelMapper()), provideUserProfileRepositoryProvider.get(), provideCareRepositoryProvider.get(), provideCubeFamilyMembersRepositoryProvider.get(), Preconditions.checkNotNull(coreComponent.getAlexaRepository()), provideNewFeaturesIndicatorRepositoryProvider.get());
    }

    @Override
    public OnboardingTrackerInteractor onboardingTrackerInteractor() {
      // Scoped interactor sharing the onboarding repository with the action interactor.
      return provideOnboardingTrackerInteractorProvider.get();
    }

    @Override
    public CarePlaylistsRepository carePlaylistsRepository() {
      // Scoped repository over the scoped care playlists API.
      return provideCarePlaylistsRepositoryProvider.get();
    }

    @Override
    public QueueInfoRepository queueInfoRepository() {
      // Scoped: keeps the SuperController it received on first get().
      return provideQueueInfoRepositoryProvider.get();
    }

    @Override
    public UserProfileRepository userProfileRepository() {
      // Scoped profile repository, shared with the camera use case and the superapp user info
      // chain.
      return provideUserProfileRepositoryProvider.get();
    }

    @Override
    public Cache exoPlayerCache() {
      // Same scoped cache on every call.
      return provideCacheProvider.get();
    }

    @Override
    public SuperappManager superappManager() {
      // Goes through the DelegateFactory to the scoped manager, so every call after construction
      // returns the same manager the deeplink handlers receive.
      return getSuperappManagerProvider.get();
    }

    @Override
    public CareModeTypeUpdateUseCase careModeTypeUpdateUseCase() {
      // Scoped use case over the shared care repository.
      return provideCareSettingsUpdateUseCaseProvider.get();
    }

    @Override
    public MixpanelAPI mixpanelApi() {
      // The MixpanelAPI comes from coreComponent.getClient(), the same getter used by
      // GetMixpanelProvider.
      return Preconditions.checkNotNull(coreComponent.getClient());
    }

    @Override
    public NewFeaturesIndicatorRepository newFeaturesIndicatorRepository() {
      // Same scoped repository the camera use case reads.
      return provideNewFeaturesIndicatorRepositoryProvider.get();
    }

    /**
     * Every adapter class from here down keeps one parent component and calls a single getter on
     * each get(), with no caching, throwing NullPointerException through
     * Preconditions.checkNotNull when the getter returns null.
     */
    private static final class GetAppContextProvider implements Provider<Context> {
      private final CoreComponent coreComponent;

      GetAppContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNull(coreComponent.getContext());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final CoreComponent coreComponent;

      GetGsonProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNull(coreComponent.getGson());
      }
    }

    private static final class GetMetricApiProvider implements Provider<MetricsApi> {
      private final CoreComponent coreComponent;

      GetMetricApiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public MetricsApi get() {
        return Preconditions.checkNotNull(coreComponent.getMetricsApi());
      }
    }

    private static final class GetAccountManagerProvider implements Provider<AccountManager> {
      private final CoreComponent coreComponent;

      GetAccountManagerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AccountManager get() {
        return Preconditions.checkNotNull(coreComponent.getAccountManager());
      }
    }

    private static final class GetSuperControllerProvider implements Provider<SuperController> {
      private final CoreComponent coreComponent;

      GetSuperControllerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SuperController get() {
        return Preconditions.checkNotNull(coreComponent.getSuperController());
      }
    }

    /**
     * Reads getClient(), which supplies the MixpanelAPI that the event tracker and analytics
     * tracker are built from.
     */
    private static final class GetMixpanelProvider implements Provider<MixpanelAPI> {
      private final CoreComponent coreComponent;

      GetMixpanelProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public MixpanelAPI get() {
        return Preconditions.checkNotNull(coreComponent.getClient());
      }
    }

    private static final class GetFirebaseRemoteConfigProvider implements Provider<FirebaseRemoteConfig> {
      private final CoreComponent coreComponent;

      GetFirebaseRemoteConfigProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FirebaseRemoteConfig get() {
        return Preconditions.checkNotNull(coreComponent.getFirebaseRemoteConfig());
      }
    }

    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final CoreComponent coreComponent;

      GetPrivateApiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PrivateApi get() {
        return Preconditions.checkNotNull(coreComponent.getPrivateApi());
      }
    }

    /**
     * Reads the core's getSharedPreferences(); the care and cube repositories capture the value
     * returned on their first get().
     */
    private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final CoreComponent coreComponent;

      GetPublicSharedPreferencesProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNull(coreComponent.getSharedPreferences());
      }
    }

    private static final class GetCacheManagerProvider implements Provider<CacheManager> {
      private final CoreComponent coreComponent;

      GetCacheManagerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CacheManager get() {
        return Preconditions.checkNotNull(coreComponent.getCacheManager());
      }
    }

    /**
     * Reads getSecuredRetrofit(); the care playlists, pet, subscriptions and pet journal APIs are
     * all built from it.
     */
    private static final class SecureRetrofitProvider implements Provider<Retrofit> {
      private final CoreComponent coreComponent;

      SecureRetrofitProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(coreComponent.getSecuredRetrofit());
      }
    }

    private static final class GetNewPrivateApiProvider implements Provider<NewPrivateApi> {
      private final CoreComponent coreComponent;

      GetNewPrivateApiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public NewPrivateApi get() {
        return Preconditions.checkNotNull(coreComponent.getNewPrivateApi());
      }
    }

    private static final class GetTokenRepositoryProvider implements Provider<TokenRepository> {
      private final CoreComponent coreComponent;

      GetTokenRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public TokenRepository get() {
        return Preconditions.checkNotNull(coreComponent.getTokenRepository());
      }
    }

    /**
     * The only adapter over MappersComponent; it supplies the cube mapper to the cube use case and
     * the camera use case.
     */
    private static final class GetCubeModelMapperProvider implements Provider<Mapper<Cube, CubeModel>> {
      private final MappersComponent mappersComponent;

      GetCubeModelMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public Mapper<Cube, CubeModel> get() {
        return Preconditions.checkNotNull(mappersComponent.getCubeModelMapper());
      }
    }

    /**
     * Reads getSuperappApi() for the tracker messages handler.
     */
    private static final class GetSuperappApiProvider implements Provider<SuperappApi> {
      private final CoreComponent coreComponent;

      GetSuperappApiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SuperappApi get() {
        return Preconditions.checkNotNull(coreComponent.getSuperappApi());
      }
    }

    /**
     * Reads getPreferencesDataStore(); the same DataStore is also returned by dataStore().
     */
    private static final class GetDataStoreProvider implements Provider<DataStore<Preferences>> {
      private final CoreComponent coreComponent;

      GetDataStoreProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public DataStore<Preferences> get() {
        return Preconditions.checkNotNull(coreComponent.getPreferencesDataStore());
      }
    }

    /**
     * Reads getAlexaRepository() for the camera use case provider; allPersonalCamerasUseCase()
     * calls the same getter directly.
     */
    private static final class GetAlexaRepositoryProvider implements Provider<AlexaRepository> {
      private final CoreComponent coreComponent;

      GetAlexaRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AlexaRepository get() {
        return Preconditions.checkNotNull(coreComponent.getAlexaRepository());
      }
    }
  }
}
