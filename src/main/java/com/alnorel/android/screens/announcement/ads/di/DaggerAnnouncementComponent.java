/*
 * Builds the object graph for the announcement screen and injects it into AnnouncementFragment.
 * factory() returns a Factory whose create checks its two arguments and constructs an
 * AnnouncementComponentImpl. That constructor wires every provider once, in initialize, and inject
 * later pulls the fragment's dependencies from those providers. Objects owned by the application
 * component reach this graph through small adapter providers that call the matching accessor on
 * each get() and reject a null result. Screen-level objects are built through module factories
 * wrapped in DoubleCheck, so each is created at most once per component instance.
 */
package com.alnorel.android.screens.announcement.ads.di;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.repositories.SurveyResultsRepository;
import com.alnorel.android.repositories.UserConfigRepository;
import com.alnorel.android.screens.GetActiveSurveyUseCase;
import com.alnorel.android.screens.announcement.AnnouncementFragment;
import com.alnorel.android.screens.announcement.AnnouncementFragment_MembersInjector;
import com.alnorel.android.screens.announcement.AnnouncementViewModel;
import com.alnorel.android.screens.announcement.ads.data.AdvertisementsApi;
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementInteractor;
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementsRepository;
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModelMapper;
import com.alnorel.android.screens.announcement.ads.ui.banner.BannerVisibilityTracker;
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.BannerIdMapper;
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementsMapper;
import com.alnorel.android.screens.announcement.startupannouncement.di.StartupAnnouncementModule_ProvideGetStartupAnnouncementsUseCaseFactory;
import com.alnorel.android.screens.announcement.startupannouncement.di.StartupAnnouncementModule_ProvideStartupAnnouncementRepositoryFactory;
import com.alnorel.android.screens.announcement.startupannouncement.di.StartupAnnouncementModule_ProvideStartupAnnouncementsMapperFactory;
import com.alnorel.android.screens.announcement.startupannouncement.domain.GetStartupAnnouncementsUseCase;
import com.alnorel.android.screens.announcement.startupannouncement.domain.StartupAnnouncementsRepository;
import com.alnorel.android.screens.announcement.survey.NpsStepsFactory;
import com.alnorel.android.screens.announcement.survey.SurveyDataUiMapper;
import com.alnorel.android.screens.announcement.survey.review.AppReviewManager;

import retrofit2.Retrofit;

/**
 * Holds no state and cannot be instantiated; the only way in is the static factory() method.
 */
public final class DaggerAnnouncementComponent {
    
    private DaggerAnnouncementComponent() {
    }

    /**
     * Returns a new, stateless Factory on each call; all graph state lives in the component that
     * create builds.
     */
    public static AnnouncementComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements AnnouncementComponent.Factory {
        @Override
        public AnnouncementComponent create(AlnorelApplicationComponent alnorelApplicationComponent,
                Activity activity) {
            Preconditions.checkNotNull(alnorelApplicationComponent);
            Preconditions.checkNotNull(activity);
            return new AnnouncementComponentImpl(alnorelApplicationComponent, activity);
        }
    }

    /**
     * Adapts the application component's sharedPreferences() accessor to the Provider interface so
     * module factories can take it as an input. The accessor is called again on every get(), with
     * no caching here, and a null result throws a NullPointerException through
     * checkNotNullFromComponent.
     */
    private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
        private final AlnorelApplicationComponent alnorelApplicationComponent;

        GetPublicSharedPreferencesProvider(
                AlnorelApplicationComponent alnorelApplicationComponent) {
            this.alnorelApplicationComponent = alnorelApplicationComponent;
        }

        @Override
        public SharedPreferences get() {
            return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.sharedPreferences());
        }
    }

    /**
     * Same adapter shape for Gson; the one instance of this wrapper is passed to both the
     * advertisement repository factory and the startup announcement repository factory.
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
     * Adapter for the secured Retrofit instance, whose only consumer here is the advertisements
     * API factory.
     */
    private static final class SecureRetrofitProvider implements Provider<Retrofit> {
        private final AlnorelApplicationComponent alnorelApplicationComponent;

        SecureRetrofitProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
            this.alnorelApplicationComponent = alnorelApplicationComponent;
        }

        @Override
        public Retrofit get() {
            return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.securedRetrofit());
        }
    }

    /**
     * Adapter for remote config, consumed only by the startup announcement repository factory.
     */
    private static final class GetFirebaseRemoteConfigProvider implements Provider<FirebaseRemoteConfig> {
        private final AlnorelApplicationComponent alnorelApplicationComponent;

        GetFirebaseRemoteConfigProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
            this.alnorelApplicationComponent = alnorelApplicationComponent;
        }

        @Override
        public FirebaseRemoteConfig get() {
            return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.firebaseRemoteConfig());
        }
    }

    /**
     * Adapter for the preferences DataStore, consumed only by the startup announcement repository
     * factory.
     */
    private static final class GetDataStoreProvider implements Provider<DataStore<Preferences>> {
        private final AlnorelApplicationComponent alnorelApplicationComponent;

        GetDataStoreProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
            this.alnorelApplicationComponent = alnorelApplicationComponent;
        }

        @Override
        public DataStore<Preferences> get() {
            return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.dataStore());
        }
    }

    /**
     * Adapter for NewPrivateApi, shared by the user config repository factory and the survey
     * results repository factory.
     */
    private static final class GetNewPrivateApiProvider implements Provider<NewPrivateApi> {
        private final AlnorelApplicationComponent alnorelApplicationComponent;

        GetNewPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
            this.alnorelApplicationComponent = alnorelApplicationComponent;
        }

        @Override
        public NewPrivateApi get() {
            return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.newPrivateApi());
        }
    }

    /**
     * Adapter for the application context, feeding the NPS steps factory, the survey data mapper
     * and the review manager.
     */
    private static final class GetAppContextProvider implements Provider<Context> {
        private final AlnorelApplicationComponent alnorelApplicationComponent;

        GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
            this.alnorelApplicationComponent = alnorelApplicationComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.context());
        }
    }

    /**
     * Adapter for the event tracker, feeding the view model and the banner visibility tracker; the
     * fragment's own tracker field is filled by a separate direct lookup in
     * injectAnnouncementFragment.
     */
    private static final class GetMixpanelEventTrackerProvider implements Provider<MixpanelEventTracker> {
        private final AlnorelApplicationComponent alnorelApplicationComponent;

        GetMixpanelEventTrackerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
            this.alnorelApplicationComponent = alnorelApplicationComponent;
        }

        @Override
        public MixpanelEventTracker get() {
            return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.mixpanelEventTracker());
        }
    }

    /**
     * Owns one provider field per dependency. All of them are assigned in initialize, during
     * construction, so they are set before inject can be reached.
     */
    private static final class AnnouncementComponentImpl implements AnnouncementComponent {
        /**
         * Kept so that injectAnnouncementFragment can read the event tracker straight from the
         * application component.
         */
        private final AlnorelApplicationComponent applicationComponent;

        private final AnnouncementComponentImpl self = this;

        private Provider<Retrofit> securedRetrofitProvider;

        private Provider<AdvertisementsApi> provideAdvertisementsApiProvider;

        private Provider<Gson> getGsonProvider;

        private Provider<SharedPreferences> getPublicSharedPreferencesProvider;

        private Provider<AdvertisementsRepository> provideAdvertisementRepositoryProvider;

        private Provider<AdvertisementInteractor> provideGetAdvertisementUseCaseProvider;

        private Provider<StartupAnnouncementsMapper> provideStartupAnnouncementsMapperProvider;

        private Provider<FirebaseRemoteConfig> getFirebaseRemoteConfigProvider;

        private Provider<DataStore<Preferences>> getDataStoreProvider;

        private Provider<StartupAnnouncementsRepository> provideStartupAnnouncementRepositoryProvider;

        private Provider<GetStartupAnnouncementsUseCase> provideGetStartupAnnouncementsUseCaseProvider;

        private Provider<NewPrivateApi> getNewPrivateApiProvider;

        private Provider<UserConfigRepository> provideUserConfigRepositoryProvider;

        private Provider<GetActiveSurveyUseCase> provideActiveSurveyUseCaseProvider;

        private Provider<Context> getAppContextProvider;

        private Provider<NpsStepsFactory> provideNpsStepsFactoryProvider;

        private Provider<SurveyDataUiMapper> provideSurveyDataUiMapperProvider;

        private Provider<BannerIdMapper> provideBannerIdMapperProvider;

        private Provider<AdvertisementUiModelMapper> provideHomeAdvertisementDataMapperProvider;

        private Provider<SurveyResultsRepository> provideSurveyResultsRepositoryProvider;

        private Provider<MixpanelEventTracker> getMixpanelEventTrackerProvider;

        /**
         * Memoized, so every get() through this provider within one component yields the same view
         * model.
         */
        private Provider<AnnouncementViewModel> provideAnnouncementViewModelProvider;

        private Provider<AppReviewManager> providePlayStoreReviewManagerProvider;

        private Provider<BannerVisibilityTracker> provideBannerVisibilityTrackerProvider;

        private AnnouncementComponentImpl(AlnorelApplicationComponent alnorelApplicationComponent,
                Activity activityParam) {

            this.applicationComponent = alnorelApplicationComponent;
            // initialize runs inside the constructor, so every provider field is assigned before
            // any caller can hold the component.
            initialize(alnorelApplicationComponent, activityParam);
        }

        /**
         * Order matters: each create call captures the provider references it is given at that
         * moment, so a provider must be assigned before any later line passes it on. For example,
         * moving the advertisements API line below the repository line would hand the repository
         * factory a null provider, which would fail on its first get(). Adapter providers are left
         * unwrapped, so they consult the application component on every get(); only module-built
         * objects are memoized.
         */
        private void initialize(final AlnorelApplicationComponent alnorelApplicationComponent,
                final Activity activityParam) {
            this.securedRetrofitProvider = new SecureRetrofitProvider(alnorelApplicationComponent);
            // DoubleCheck.provider makes get() build the API on first use and return that same
            // instance afterwards, with thread-safe lazy creation.
            this.provideAdvertisementsApiProvider = DoubleCheck.provider(AnnouncementModule_ProvideAdvertisementsApiFactory.create(securedRetrofitProvider));
            this.getGsonProvider = new GetGsonProvider(alnorelApplicationComponent);
            this.getPublicSharedPreferencesProvider = new GetPublicSharedPreferencesProvider(alnorelApplicationComponent);
            // Nothing is built yet. The repository, and with it the API and the Retrofit lookup,
            // is first created when something calls get() on this provider, normally when the view
            // model is first resolved.
            this.provideAdvertisementRepositoryProvider = DoubleCheck.provider(AnnouncementModule_ProvideAdvertisementRepositoryFactory.create(provideAdvertisementsApiProvider, getGsonProvider, getPublicSharedPreferencesProvider));
            this.provideGetAdvertisementUseCaseProvider = DoubleCheck.provider(AnnouncementModule_ProvideGetAdvertisementUseCaseFactory.create(provideAdvertisementRepositoryProvider));
            // The mapper factory takes no inputs and is a shared holder instance, but wrapping it
            // still caches the mapper per component.
            this.provideStartupAnnouncementsMapperProvider = DoubleCheck.provider(StartupAnnouncementModule_ProvideStartupAnnouncementsMapperFactory.create());
            this.getFirebaseRemoteConfigProvider = new GetFirebaseRemoteConfigProvider(alnorelApplicationComponent);
            this.getDataStoreProvider = new GetDataStoreProvider(alnorelApplicationComponent);
            // Takes four inputs, including the same Gson adapter the advertisement repository
            // uses; Gson is fetched from the application component each time a repository is
            // built.
            this.provideStartupAnnouncementRepositoryProvider = DoubleCheck.provider(StartupAnnouncementModule_ProvideStartupAnnouncementRepositoryFactory.create(provideStartupAnnouncementsMapperProvider, getFirebaseRemoteConfigProvider, getGsonProvider, getDataStoreProvider));
            this.provideGetStartupAnnouncementsUseCaseProvider = DoubleCheck.provider(StartupAnnouncementModule_ProvideGetStartupAnnouncementsUseCaseFactory.create(provideStartupAnnouncementRepositoryProvider));
            this.getNewPrivateApiProvider = new GetNewPrivateApiProvider(alnorelApplicationComponent);
            // The user config repository and the survey results repository below both draw on the
            // same NewPrivateApi adapter, yet they are cached separately as two distinct objects.
            this.provideUserConfigRepositoryProvider = DoubleCheck.provider(AnnouncementModule_ProvideUserConfigRepositoryFactory.create(getNewPrivateApiProvider));
            this.provideActiveSurveyUseCaseProvider = DoubleCheck.provider(AnnouncementModule_ProvideActiveSurveyUseCaseFactory.create(provideUserConfigRepositoryProvider));
            this.getAppContextProvider = new GetAppContextProvider(alnorelApplicationComponent);
            this.provideNpsStepsFactoryProvider = DoubleCheck.provider(AnnouncementModule_ProvideNpsStepsFactoryFactory.create(getAppContextProvider));
            // The mapper receives the cached NPS steps factory provider, so it and any other
            // consumer resolve the same NpsStepsFactory.
            this.provideSurveyDataUiMapperProvider = DoubleCheck.provider(AnnouncementModule_ProvideSurveyDataUiMapperFactory.create(getAppContextProvider, provideNpsStepsFactoryProvider));
            this.provideBannerIdMapperProvider = DoubleCheck.provider(AnnouncementModule_ProvideBannerIdMapperFactory.create());
            // Depends on the banner id mapper provider assigned just above, which must therefore
            // exist first.
            this.provideHomeAdvertisementDataMapperProvider = DoubleCheck.provider(AnnouncementModule_ProvideHomeAdvertisementDataMapperFactory.create(provideBannerIdMapperProvider));
            this.provideSurveyResultsRepositoryProvider = DoubleCheck.provider(AnnouncementModule_ProvideSurveyResultsRepositoryFactory.create(getNewPrivateApiProvider));
            this.getMixpanelEventTrackerProvider = new GetMixpanelEventTrackerProvider(alnorelApplicationComponent);
            // Aggregates seven providers. Resolving the view model for the first time walks the
            // whole chain, for instance use case to repository to API to Retrofit, and builds each
            // memoized link once.
            this.provideAnnouncementViewModelProvider = DoubleCheck.provider(AnnouncementModule_ProvideAnnouncementViewModelFactory.create(provideGetAdvertisementUseCaseProvider, provideGetStartupAnnouncementsUseCaseProvider, provideActiveSurveyUseCaseProvider, provideSurveyDataUiMapperProvider, provideHomeAdvertisementDataMapperProvider, provideSurveyResultsRepositoryProvider, getMixpanelEventTrackerProvider));
            // Needs only the application context; it is resolved eagerly during fragment
            // injection.
            this.providePlayStoreReviewManagerProvider = DoubleCheck.provider(AnnouncementModule_ProvidePlayStoreReviewManagerFactory.create(getAppContextProvider));
            // Receives the uncached tracker adapter, so the tracker is looked up from the
            // application component when this banner tracker is first built.
            this.provideBannerVisibilityTrackerProvider = DoubleCheck.provider(AnnouncementModule_ProvideBannerVisibilityTrackerFactory.create(getMixpanelEventTrackerProvider));
        }

        @Override
        public void inject(AnnouncementFragment announcementFragment) {
            // The returned fragment reference is ignored; injection mutates the passed instance in
            // place.
            injectAnnouncementFragment(announcementFragment);
        }

        /**
         * The view model is passed as a Provider, so it is not built here but on the fragment's
         * first get(). The review manager and the banner tracker are resolved immediately through
         * get(), which builds them now if this is the first injection. Returns the same instance
         * it received.
         */
        private AnnouncementFragment injectAnnouncementFragment(
                AnnouncementFragment instance) {
            AnnouncementFragment_MembersInjector.injectViewModel(instance, provideAnnouncementViewModelProvider);
            AnnouncementFragment_MembersInjector.injectAppReviewManager(instance, providePlayStoreReviewManagerProvider.get());
            // Read directly from the application component rather than through the adapter field;
            // either way nothing is cached in this component, and a null result throws a
            // NullPointerException.
            AnnouncementFragment_MembersInjector.injectMixpanelEventTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.mixpanelEventTracker()));
            AnnouncementFragment_MembersInjector.injectBannerVisibilityTracker(instance, provideBannerVisibilityTrackerProvider.get());
            return instance;
        }
    }
}
