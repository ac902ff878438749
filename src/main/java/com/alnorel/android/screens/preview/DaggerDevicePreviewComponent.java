/*
 * Builds the object graph for the device preview screen from services exposed by the
 * application-wide component, then hands three of them to DevicePreviewActivity. Callers get a
 * Factory from factory() and call create, which returns a component whose constructor wires every
 * Provider field in initialize before anything can be injected. Services taken straight from the
 * application component sit behind small adapter providers that ask that component again on each
 * get(). Objects built by the screen's own modules are wrapped in DoubleCheck, so each is built at
 * most once per component. inject then fills the activity's fields from those providers.
 */
package com.alnorel.android.screens.preview;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.petc.usecases.Poller;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.NewCareRepository;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModelMapper;
import com.alnorel.android.screens.navigation.LoadUserWithCubeUseCase;
import com.alnorel.android.screens.navigation.MenuNavigationModule_GetCubeRepositoryFactory;
import com.alnorel.android.screens.navigation.MenuNavigationModule_GetGameEffectsHelperFactory;
import com.alnorel.android.screens.navigation.MenuNavigationModule_ProvideLoadUserWithCubeUseCaseFactory;
import com.alnorel.android.screens.preview.timeline.MenuOrchestrator;
import com.alnorel.android.screens.settings.GameEffectsHelper;

/**
 * Holder for the static entry point; it has no instances and no state of its own.
 */
public final class DaggerDevicePreviewComponent {
    /**
     * Private so that factory() is the only way to obtain a component.
     */
    private DaggerDevicePreviewComponent() {
    }

    /**
     * Returns a new stateless Factory on each call; every create on it yields an independent
     * component with its own DoubleCheck caches, so two components never share a GameEffectsHelper
     * or a view model.
     */
    public static DevicePreviewComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements DevicePreviewComponent.Factory {
        @Override
        public DevicePreviewComponent create(AlnorelApplicationComponent alnorelApplicationComponent, MappersComponent mappersComponent) {
            // Both arguments are checked up front, so a null parent fails here with a
            // NullPointerException instead of later inside some provider's get(), far from the
            // caller.
            Preconditions.checkNotNull(alnorelApplicationComponent);
            Preconditions.checkNotNull(mappersComponent);
            return new DevicePreviewComponentImpl(alnorelApplicationComponent, mappersComponent);
        }
    }

    /**
     * One instance exists per create call; initialize assigns all of its Provider fields during
     * construction and never reassigns them, so they are non-null by the time inject can run.
     */
    private static final class DevicePreviewComponentImpl implements DevicePreviewComponent {

        /**
         * A plain pass-through to the application component that is not memoized here; the only
         * thing that reads it is the view-model factory.
         */
        private Provider<MetricsConsumer> metricsConsumer;
        private final DevicePreviewComponentImpl devicePreviewComponentImpl = this;

        /**
         * Assigns providers in dependency order: each factory's create captures the Provider
         * objects it is given, so a field must be assigned before any line that passes it on. If
         * the gson assignment moved below the GameEffectsHelper line, for example, that factory
         * would capture a null provider, and the failure would only appear as a
         * NullPointerException on the first get().
         */
        private void initialize(final AlnorelApplicationComponent alnorelApplicationComponent, final MappersComponent mappersComponent) {
            this.sharedPreferences = new GetPublicSharedPreferencesProvider(alnorelApplicationComponent);
            this.gson = new GetGsonProvider(alnorelApplicationComponent);
            // DoubleCheck memoizes. The first get() calls the module factory, which asks
            // sharedPreferences and gson for their values, and every later get() returns that same
            // GameEffectsHelper.
            this.gameEffectsHelper = DoubleCheck.provider(MenuNavigationModule_GetGameEffectsHelperFactory.create(this.sharedPreferences, this.gson));
            this.appContext = new GetAppContextProvider(alnorelApplicationComponent);
            // The orchestrator needs only the application Context and, like the helper above, is
            // built once per component.
            this.menuOrchestrator = DoubleCheck.provider(DevicePreviewModule_ProvideTimelineMenuOrchestratorFactory.create(this.appContext));
            this.privateApi = new GetPrivateApiProvider(alnorelApplicationComponent);
            // The cube repository draws three inputs from the application component; because it is
            // memoized, the use case on the next line shares one CubeRepository with any later
            // consumer.
            this.cubeRepository = DoubleCheck.provider(MenuNavigationModule_GetCubeRepositoryFactory.create(this.privateApi, this.sharedPreferences, this.gson));
            this.userProfileRepository = new GetUserProfileRepositoryProvider(alnorelApplicationComponent);
            // The profile repository is not cached here, so it is fetched from the application
            // component when this use case is first built.
            this.loadUserWithCubeUseCase = DoubleCheck.provider(MenuNavigationModule_ProvideLoadUserWithCubeUseCaseFactory.create(this.cubeRepository, this.userProfileRepository));
            this.allPersonalCamerasUseCase = new GetAllPersonalCamerasUseCaseProvider(alnorelApplicationComponent);
            this.queueInfoRepository = new GetQueueInfoRepositoryProvider(alnorelApplicationComponent);
            // The Poller factory takes no inputs, yet DoubleCheck still fixes a single Poller per
            // component, so every get() on this provider yields the same Poller.
            this.poller = DoubleCheck.provider(DevicePreviewModule_ProvidePollerFactory.create());
            this.petcQueueInfoUseCase = DoubleCheck.provider(DevicePreviewModule_GetPetcQueueInfoUseCaseFactory.create(this.queueInfoRepository, this.poller));
            this.petcRepositorySync = new GetPetcRepositorySyncProvider(alnorelApplicationComponent);
            this.petcPrivacyModeInteractor = DoubleCheck.provider(DevicePreviewModule_ProvidePetcPrivacyModeInteractorFactory.create(this.petcRepositorySync));
            this.newFeaturesIndicatorRepository = new GetNewFeaturesIndicatorRepositoryProvider(alnorelApplicationComponent);
            this.careRepository = new GetCareRepositoryProvider(alnorelApplicationComponent);
            this.newPrivateApi = new GetNewPrivateApiProvider(alnorelApplicationComponent);
            // The new care repository is built from the second API client and cached, while the
            // CareRepository above comes uncached from the application component.
            this.newCareRepository = DoubleCheck.provider(DevicePreviewModule_GetNewCareRepositoryFactory.create(this.newPrivateApi));
            this.devicePreviewUiModelMapper = DoubleCheck.provider(DevicePreviewModule_ProvideDevicePreviewUiModelMapperFactory.create());
            this.firebaseRemoteConfig = new GetFirebaseRemoteConfigProvider(alnorelApplicationComponent);
            this.metricsConsumer = new GetMetricsConsumerProvider(alnorelApplicationComponent);
            // The error handler reuses the same gson and appContext providers as the rest of the
            // graph.
            this.errorHandler = DoubleCheck.provider(DevicePreviewModule_ProvideErrorHandlerFactory.create(this.gson, this.appContext));
            // The view model sits at the top of the graph, so it is wired last, once all thirteen
            // providers it reads exist. Its first get() builds it, which in turn builds any
            // memoized inputs not yet built, such as loadUserWithCubeUseCase; every later get()
            // returns that same DevicePreviewViewModel.
            this.devicePreviewViewModel = DoubleCheck.provider(DevicePreviewModule_BindDevicePreviewViewModelFactory.createFactory(this.loadUserWithCubeUseCase, this.allPersonalCamerasUseCase, this.petcQueueInfoUseCase, this.petcPrivacyModeInteractor, this.newFeaturesIndicatorRepository, this.careRepository, this.newCareRepository, this.devicePreviewUiModelMapper, this.firebaseRemoteConfig, this.gson, this.sharedPreferences, this.metricsConsumer, this.errorHandler));
        }

        /**
         * Writes the activity's fields directly. The helper and orchestrator are resolved now, so
         * their first construction happens during injection, whereas the view model is only built
         * when the activity first calls get() on its provider. Returns the same activity it
         * received.
         */
        private DevicePreviewActivity injectDevicePreviewActivity(DevicePreviewActivity devicePreviewActivity) {
            DevicePreviewActivity_MembersInjector.injectGameEffectsHelper(devicePreviewActivity, this.gameEffectsHelper.get());
            DevicePreviewActivity_MembersInjector.injectMenuOrchestrator(devicePreviewActivity, this.menuOrchestrator.get());
            // Passing the provider instead of calling get() defers view-model construction, along
            // with its repository and use-case setup, until the activity asks for it; because of
            // DoubleCheck, repeated asks still give one instance.
            DevicePreviewActivity_MembersInjector.injectViewModel(devicePreviewActivity, this.devicePreviewViewModel);
            return devicePreviewActivity;
        }

        /**
         * Private: only Factory.create constructs this, and only after its null checks.
         */
        private DevicePreviewComponentImpl(AlnorelApplicationComponent alnorelApplicationComponent, MappersComponent mappersComponent) {
            initialize(alnorelApplicationComponent, mappersComponent);
        }

        /**
         * May be called more than once; each call rewrites the same three fields with the same
         * cached helper, orchestrator and view-model provider.
         */
        @Override
        public void inject(DevicePreviewActivity devicePreviewActivity) {
            injectDevicePreviewActivity(devicePreviewActivity);
        }

        /**
         * Adapter that defers to the application component on every get() and caches nothing, so
         * whether callers see one SharedPreferences or several depends wholly on that component.
         * The Get*Provider classes below follow the same pattern for their own types.
         */
        private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetPublicSharedPreferencesProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public SharedPreferences get() {
                // Throws NullPointerException if the application component returns null, so a
                // missing binding fails at the first get() instead of being injected as null.
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.sharedPreferences());
            }
        }

        private static final class GetGsonProvider implements Provider<Gson> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetGsonProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.gson());
            }
        }

        private static final class GetAppContextProvider implements Provider<Context> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.context());
            }
        }

        private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public PrivateApi get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.privateApi());
            }
        }

        private static final class GetUserProfileRepositoryProvider implements Provider<UserProfileRepository> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetUserProfileRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public UserProfileRepository get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.userProfileRepository());
            }
        }

        private static final class GetAllPersonalCamerasUseCaseProvider implements Provider<AllPersonalCamerasUseCase> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetAllPersonalCamerasUseCaseProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public AllPersonalCamerasUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.allPersonalCamerasUseCase());
            }
        }

        /**
         * The PetcQueueInfoUseCase factory is the only consumer of these queue repositories; no
         * caching happens at this level.
         */
        private static final class GetQueueInfoRepositoryProvider implements Provider<QueueInfoRepository> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetQueueInfoRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public QueueInfoRepository get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.queueInfoRepository());
            }
        }

        private static final class GetPetcRepositorySyncProvider implements Provider<PetcRepositorySync> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetPetcRepositorySyncProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public PetcRepositorySync get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.petcRepositorySync());
            }
        }

        private static final class GetNewFeaturesIndicatorRepositoryProvider implements Provider<NewFeaturesIndicatorRepository> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetNewFeaturesIndicatorRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public NewFeaturesIndicatorRepository get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.newFeaturesIndicatorRepository());
            }
        }

        private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetCareRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public CareRepository get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.careRepository());
            }
        }

        private static final class GetNewPrivateApiProvider implements Provider<NewPrivateApi> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetNewPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public NewPrivateApi get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.newPrivateApi());
            }
        }

        /**
         * Although this adapter asks the application component every time, that happens only once
         * in practice, because the memoized view model is its sole consumer.
         */
        private static final class GetFirebaseRemoteConfigProvider implements Provider<FirebaseRemoteConfig> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetFirebaseRemoteConfigProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public FirebaseRemoteConfig get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.firebaseRemoteConfig());
            }
        }

        private static final class GetMetricsConsumerProvider implements Provider<MetricsConsumer> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetMetricsConsumerProvider(AlnorelApplicationComponent alnorelApplicationComponent2) {
                this.alnorelApplicationComponent = alnorelApplicationComponent2;
            }

            @Override
            public MetricsConsumer get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.metricsConsumer());
            }
        }

        /**
         * Fields filled by initialize. Those wrapped in DoubleCheck keep their value for the
         * component's lifetime, and the rest query the application component again on each get().
         */
        private Provider<SharedPreferences> sharedPreferences;
        private Provider<Gson> gson;
        private Provider<GameEffectsHelper> gameEffectsHelper;
        private Provider<Context> appContext;
        private Provider<MenuOrchestrator> menuOrchestrator;
        private Provider<PrivateApi> privateApi;
        private Provider<CubeRepository> cubeRepository;
        private Provider<UserProfileRepository> userProfileRepository;
        private Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCase;
        private Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCase;
        private Provider<QueueInfoRepository> queueInfoRepository;
        private Provider<Poller> poller;
        private Provider<PetcQueueInfoUseCase> petcQueueInfoUseCase;
        private Provider<PetcRepositorySync> petcRepositorySync;
        private Provider<PetcPrivacyModeInteractor> petcPrivacyModeInteractor;
        private Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepository;
        private Provider<CareRepository> careRepository;
        private Provider<NewPrivateApi> newPrivateApi;
        private Provider<NewCareRepository> newCareRepository;
        private Provider<DevicePreviewUiModelMapper> devicePreviewUiModelMapper;
        private Provider<FirebaseRemoteConfig> firebaseRemoteConfig;
        private Provider<ErrorHandler> errorHandler;
        /**
         * Kept as a provider rather than an instance because inject passes this provider itself to
         * the activity.
         */
        private Provider<DevicePreviewViewModel> devicePreviewViewModel;
    }
}
