/*
 * Builds the object graph HomeFragment needs on top of AlnorelApplicationComponent.
 * factory().create() null-checks the parent and constructs HomeComponentImpl, whose constructor
 * fills every provider field. Thin adapters forward to the parent's accessors, and HomeModule
 * factories, mostly wrapped in DoubleCheck so each object is built at most once per component,
 * combine them into a HomeViewModel provider. Construction only links providers together, so no
 * dependency is created until a get(). inject() then gives the fragment the view-model provider
 * itself, a resolved image loader, a Lazy SuperappManager and the parent's deeplink handler.
 */
package com.alnorel.android.screens.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.core.repository.NewCubeRepository;
import com.alnorel.android.model.CubeWifiNetworkQualitySignalMapper;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.GeometricProgressionEmissionFilter;
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.petc.usecases.Poller;
import com.alnorel.android.repositories.NewCareRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModelMapper;
import com.alnorel.android.screens.home.devicepreview.adapter.DevicePreviewImageLoader;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor;
import com.alnorel.android.screens.pets.domain.PetRepository;
import com.alnorel.android.screens.subscriptions.domain.SubscriptionsRepository;
import com.alnorel.android.superapp.SuperappManager;

/**
 * Component for HomeFragment, built on top of AlnorelApplicationComponent. Instances come only
 * from factory().create().
 */
public final class DaggerHomeComponent {

    /**
     * The private constructor means instances come only through factory().
     */
    private DaggerHomeComponent() {
    }

    public static HomeComponent.Factory factory() {
        // Each call returns a new Factory, which holds no state.
        return new Factory();
    }

    private static final class Factory implements HomeComponent.Factory {
        @Override
        public HomeComponent create(AlnorelApplicationComponent appComponent) {
            // A null parent throws NullPointerException before any provider is wired.
            Preconditions.checkNotNull(appComponent);
            return new HomeComponentImpl(appComponent);
        }
    }

    private static final class HomeComponentImpl implements HomeComponent {
        /**
         * The parent is kept so injectHomeFragment can ask it for the deeplink handler. Each
         * adapter holds its own reference to the parent.
         */
        private final AlnorelApplicationComponent component;
        private final HomeComponentImpl self;
        /**
         * Every provider field is assigned once during construction. Adapter-backed fields call
         * the parent on each get(), while DoubleCheck-wrapped fields cache their first result for
         * the life of this component.
         */
        private Provider<UserProfileRepository> userProfileRepositoryProvider;
        private Provider<PetRepository> petRepositoryProvider;
        private Provider<GetHomeUserInfoUseCase> homeUserInfoUseCaseProvider;
        private Provider<AllPersonalCamerasUseCase> personalCamerasUseCaseProvider;
        private Provider<NewCareRepository> newCareRepositoryProvider;
        private Provider<QueueInfoRepository> queueInfoRepositoryProvider;
        private Provider<GeometricProgressionEmissionFilter> geometricProgressionEmissionFilterProvider;
        private Provider<Poller> pollerProvider;
        private Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;
        private Provider<PetcRepositorySync> petcRepositorySyncProvider;
        private Provider<PetcPrivacyModeInteractor> privacyModeInteractorProvider;
        private Provider<DevicePreviewUiModelMapper> devicePreviewUiModelMapperProvider;
        private Provider<CubeWifiNetworkQualitySignalMapper> wifiSignalMapperProvider;
        private Provider<Context> appContextProvider;
        private Provider<Gson> gsonProvider;
        private Provider<GeofencesRepository> geofencesRepositoryProvider;
        private Provider<NewCubeRepository> newCubeRepositoryProvider;
        private Provider<NewPrivateApi> newPrivateApiProvider;
        private Provider<OnboardingTrackerInteractor> onboardingTrackerInteractorProvider;
        private Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;
        private Provider<FirebaseRemoteConfig> remoteConfigProvider;
        private Provider<SharedPreferences> sharedPreferencesProvider;
        private Provider<SuperappManager> superappManagerProvider;
        private Provider<MixpanelEventTracker> mixpanelEventTrackerProvider;
        /**
         * Handed to the fragment as a Provider rather than a value. Because it is
         * DoubleCheck-wrapped, every get() on it, from any fragment this component injects,
         * returns the same HomeViewModel.
         */
        private Provider<HomeViewModel> homeViewModelProvider;
        private Provider<DevicePreviewImageLoader> devicePreviewImageLoaderProvider;

        private HomeComponentImpl(AlnorelApplicationComponent appComponent) {
            this.self = this;
            this.component = appComponent;
            // initialize() must finish before inject() is called. initializeImageLoader() depends
            // on no other field, so the order of these two calls does not matter.
            initialize(appComponent);
            initializeImageLoader(appComponent);
        }

        /**
         * Field order matters because each factory's create() captures the provider references as
         * they are at that moment. For example, pollerProvider is built from
         * geometricProgressionEmissionFilterProvider, so the filter must already be assigned, or
         * the poller factory would hold null and throw on its first get(). The longest chain is
         * HomeViewModel from PetcQueueInfoUseCase, which comes from Poller, which comes from
         * GeometricProgressionEmissionFilter.
         */
        private void initialize(AlnorelApplicationComponent appComponent) {
            this.userProfileRepositoryProvider = new GetUserProfileRepositoryProvider(appComponent);
            this.petRepositoryProvider = new GetPetRepositoryProvider(appComponent);
            // The use case is cached, and its user-profile and pet repositories are fetched from
            // the parent only when it is first built.
            this.homeUserInfoUseCaseProvider = DoubleCheck.provider(HomeModule_ProvideGetHomeUserInfoUseCaseFactory.create(this.userProfileRepositoryProvider, petRepositoryProvider));
            this.personalCamerasUseCaseProvider = new GetAllPersonalCamerasUseCaseProvider(appComponent);
            // The same API adapter feeds the NewCareRepository and NewCubeRepository factories.
            // Each of those has its own DoubleCheck, so they produce two separate repositories,
            // and each one asks the parent for the API when it is first built.
            this.newPrivateApiProvider = new GetNewPrivateApiProvider(appComponent);
            this.newCareRepositoryProvider = DoubleCheck.provider(HomeModule_GetNewCareRepositoryFactory.create(this.newPrivateApiProvider));
            this.queueInfoRepositoryProvider = new GetQueueInfoRepositoryProvider(appComponent);
            // create() returns a shared stateless factory, but this component's DoubleCheck still
            // limits the filter to one instance per component.
            this.geometricProgressionEmissionFilterProvider = DoubleCheck.provider(HomeModule_ProvideGeometricProgressionEmissionFilterFactory.create());
            // The poller's filter comes from the cached provider above, so anything else that uses
            // that provider sees the same filter.
            this.pollerProvider = DoubleCheck.provider(HomeModule_ProvidePeriodicTimerFactory.create(this.geometricProgressionEmissionFilterProvider));
            // Combines the uncached queue-info adapter with the cached poller. The repository is
            // read from the parent once, when the use case is first built.
            this.petcQueueInfoUseCaseProvider = DoubleCheck.provider(HomeModule_GetPetcQueueInfoUseCaseFactory.create(this.queueInfoRepositoryProvider, pollerProvider));
            this.petcRepositorySyncProvider = new GetPetcRepositorySyncProvider(appComponent);
            this.privacyModeInteractorProvider = DoubleCheck.provider(HomeModule_ProvidePetcPrivacyModeInteractorFactory.create(this.petcRepositorySyncProvider));
            this.devicePreviewUiModelMapperProvider = DoubleCheck.provider(HomeModule_ProvideDevicePreviewUiModelMapperFactory.create());
            this.wifiSignalMapperProvider = DoubleCheck.provider(HomeModule_ProvideCubeWifiNetworkQualitySignalMapperFactory.create());
            // The context adapter is shared by the geofences-repository and shared-preferences
            // factories, and the Gson adapter is used only by the geofences-repository factory.
            this.appContextProvider = new GetAppContextProvider(appComponent);
            this.gsonProvider = new GetGsonProvider(appComponent);
            this.geofencesRepositoryProvider = DoubleCheck.provider(HomeModule_ProvideGeofencesRepositoryFactory.create(appContextProvider, gsonProvider));
            this.newCubeRepositoryProvider = DoubleCheck.provider(HomeModule_ProvideNewCubeRepositoryFactory.create(this.newPrivateApiProvider));
            this.onboardingTrackerInteractorProvider = new GetOnboardingTrackerInteractorProvider(appComponent);
            this.subscriptionsRepositoryProvider = new GetSubscriptionsRepositoryProvider(appComponent);
            this.remoteConfigProvider = new GetFirebaseRemoteConfigProvider(appComponent);
            // The SharedPreferences object is built once per component from the parent's context.
            this.sharedPreferencesProvider = DoubleCheck.provider(HomeModule_ProvideLocalPreferencesFactory.create(appContextProvider));
            // This provider is not wrapped in DoubleCheck, so each get() asks the parent again. It
            // is passed both to the view-model factory and, at inject time, to a Lazy that adds
            // its own caching.
            this.superappManagerProvider = new GetSuperappManagerProvider(appComponent);
            this.mixpanelEventTrackerProvider = new GetMixpanelEventTrackerProvider(appComponent);
            // The fifteen providers are passed positionally and must keep the order of the
            // factory's create() parameters. Providers such as the pet, queue-info, sync, API,
            // context and Gson ones reach the view model only indirectly, through the use cases
            // and repositories built above.
            this.homeViewModelProvider = DoubleCheck.provider(HomeModule_ProvideHomeViewModelFactory.create(homeUserInfoUseCaseProvider, personalCamerasUseCaseProvider, newCareRepositoryProvider, petcQueueInfoUseCaseProvider, privacyModeInteractorProvider, devicePreviewUiModelMapperProvider, wifiSignalMapperProvider, geofencesRepositoryProvider, newCubeRepositoryProvider, onboardingTrackerInteractorProvider, subscriptionsRepositoryProvider, remoteConfigProvider, sharedPreferencesProvider, superappManagerProvider, mixpanelEventTrackerProvider));
        }

        private void initializeImageLoader(AlnorelApplicationComponent appComponent) {
            // create() returns a shared stateless factory, and DoubleCheck limits the image loader
            // to one per component.
            this.devicePreviewImageLoaderProvider = DoubleCheck.provider(HomeModule_ProvideDevicePreviewImageLoaderFactory.create());
        }

        @Override
        public void inject(HomeFragment homeFragment) {
            // The instance returned by injectHomeFragment is discarded, because the fragment is
            // modified in place.
            injectHomeFragment(homeFragment);
        }

        private HomeFragment injectHomeFragment(HomeFragment instance) {
            // The fragment receives the cached provider itself and decides when to resolve the
            // view model. Repeated get() calls return the same instance.
            HomeFragment_MembersInjector.injectViewModel(instance, this.homeViewModelProvider);
            // Resolved immediately: the first inject builds the loader, and later injects reuse
            // it.
            HomeFragment_MembersInjector.injectImageLoader(instance, this.devicePreviewImageLoaderProvider.get());
            // DoubleCheck.lazy wraps the uncached adapter, so the parent's superappManager() is
            // called only on the fragment's first get() and the result is kept. A new Lazy is
            // created for each inject, so each injected fragment triggers its own call.
            HomeFragment_MembersInjector.injectSuperappManager(instance, DoubleCheck.lazy(this.superappManagerProvider));
            // The deeplink handler is read from the parent on every inject, and a null result
            // throws NullPointerException.
            HomeFragment_MembersInjector.injectDeeplinkHandler(instance, Preconditions.checkNotNullFromComponent(this.component.deeplinkHandler()));
            return instance;
        }

        /**
         * This and every adapter below share one shape: each wraps one parent accessor as a
         * Provider, calls it on every get() without caching, and throws NullPointerException if
         * the parent returns null. This one feeds only GetHomeUserInfoUseCase.
         */
        private static final class GetUserProfileRepositoryProvider implements Provider<UserProfileRepository> {
            private final AlnorelApplicationComponent component;

            GetUserProfileRepositoryProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public UserProfileRepository get() {
                return Preconditions.checkNotNullFromComponent(this.component.userProfileRepository());
            }
        }

        /**
         * Used only by the GetHomeUserInfoUseCase factory, together with the user-profile adapter.
         */
        private static final class GetPetRepositoryProvider implements Provider<PetRepository> {
            private final AlnorelApplicationComponent component;

            GetPetRepositoryProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public PetRepository get() {
                return Preconditions.checkNotNullFromComponent(this.component.petRepository());
            }
        }

        /**
         * Passed directly to the HomeViewModel factory, with no caching in between.
         */
        private static final class GetAllPersonalCamerasUseCaseProvider implements Provider<AllPersonalCamerasUseCase> {
            private final AlnorelApplicationComponent component;

            GetAllPersonalCamerasUseCaseProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public AllPersonalCamerasUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.component.allPersonalCamerasUseCase());
            }
        }

        /**
         * Shared by both repository factories, each of which calls it once, when its repository is
         * first built.
         */
        private static final class GetNewPrivateApiProvider implements Provider<NewPrivateApi> {
            private final AlnorelApplicationComponent component;

            GetNewPrivateApiProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public NewPrivateApi get() {
                return Preconditions.checkNotNullFromComponent(this.component.newPrivateApi());
            }
        }

        /**
         * Feeds only the PetcQueueInfoUseCase factory.
         */
        private static final class GetQueueInfoRepositoryProvider implements Provider<QueueInfoRepository> {
            private final AlnorelApplicationComponent component;

            GetQueueInfoRepositoryProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public QueueInfoRepository get() {
                return Preconditions.checkNotNullFromComponent(this.component.queueInfoRepository());
            }
        }

        /**
         * Feeds only the PetcPrivacyModeInteractor factory.
         */
        private static final class GetPetcRepositorySyncProvider implements Provider<PetcRepositorySync> {
            private final AlnorelApplicationComponent component;

            GetPetcRepositorySyncProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public PetcRepositorySync get() {
                return Preconditions.checkNotNullFromComponent(this.component.petcRepositorySync());
            }
        }

        /**
         * Used by the geofences-repository and shared-preferences factories.
         */
        private static final class GetAppContextProvider implements Provider<Context> {
            private final AlnorelApplicationComponent component;

            GetAppContextProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(this.component.context());
            }
        }

        /**
         * Used only by the geofences-repository factory.
         */
        private static final class GetGsonProvider implements Provider<Gson> {
            private final AlnorelApplicationComponent component;

            GetGsonProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(this.component.gson());
            }
        }

        /**
         * Passed directly to the view-model factory.
         */
        private static final class GetOnboardingTrackerInteractorProvider implements Provider<OnboardingTrackerInteractor> {
            private final AlnorelApplicationComponent component;

            GetOnboardingTrackerInteractorProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public OnboardingTrackerInteractor get() {
                return Preconditions.checkNotNullFromComponent(this.component.onboardingTrackerInteractor());
            }
        }

        /**
         * Passed directly to the view-model factory.
         */
        private static final class GetSubscriptionsRepositoryProvider implements Provider<SubscriptionsRepository> {
            private final AlnorelApplicationComponent component;

            GetSubscriptionsRepositoryProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public SubscriptionsRepository get() {
                return Preconditions.checkNotNullFromComponent(this.component.subscriptionsRepository());
            }
        }

        /**
         * Passed directly to the view-model factory.
         */
        private static final class GetFirebaseRemoteConfigProvider implements Provider<FirebaseRemoteConfig> {
            private final AlnorelApplicationComponent component;

            GetFirebaseRemoteConfigProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public FirebaseRemoteConfig get() {
                return Preconditions.checkNotNullFromComponent(this.component.firebaseRemoteConfig());
            }
        }

        /**
         * Used both by the view-model factory and, through DoubleCheck.lazy, by the fragment's
         * SuperappManager field.
         */
        private static final class GetSuperappManagerProvider implements Provider<SuperappManager> {
            private final AlnorelApplicationComponent component;

            GetSuperappManagerProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public SuperappManager get() {
                return Preconditions.checkNotNullFromComponent(this.component.superappManager());
            }
        }

        /**
         * Passed directly to the view-model factory.
         */
        private static final class GetMixpanelEventTrackerProvider implements Provider<MixpanelEventTracker> {
            private final AlnorelApplicationComponent component;

            GetMixpanelEventTrackerProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public MixpanelEventTracker get() {
                return Preconditions.checkNotNullFromComponent(this.component.mixpanelEventTracker());
            }
        }
    }
}
