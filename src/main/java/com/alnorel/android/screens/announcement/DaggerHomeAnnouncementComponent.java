/*
 * Wires the home announcement screen's objects on top of the application component. The
 * constructor builds all its providers in dependency order, creating each provider before any
 * factory that takes it. Objects made by the module factories are wrapped in DoubleCheck.provider,
 * so each is created on first get and then reused for the life of this component instance. The
 * nested Get...Provider classes hold no cache and forward every get to the application component.
 * Field providers are reachable from outside, while providers kept in constructor locals live on
 * only inside the factories that captured them.
 */
package com.alnorel.android.screens.announcement;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.screens.GetActiveSurveyUseCase;
import com.alnorel.android.screens.announcement.ads.GetAdvertisementUseCase;
import com.alnorel.android.screens.announcement.ads.HomeAdvertisementDataMapper;
import com.alnorel.android.screens.announcement.ads.banner.BannerVisibilityTracker;
import com.alnorel.android.screens.announcement.survey.SurveyDataUiMapper;
import com.alnorel.android.screens.announcement.survey.review.AppReviewManager;

public final class DaggerHomeAnnouncementComponent {

    public static final class Factory implements HomeAnnouncementComponent.Factory {
    }

    public static final class HomeAnnouncementComponentImpl implements HomeAnnouncementComponent {

        public final AlnorelApplicationComponent alnorelApplicationComponent;
        public final Provider<NewPrivateApi> newPrivateApiProvider;
        public final Provider<GetAdvertisementUseCase> getAdvertisementUseCaseProvider;
        public final Provider<GetActiveSurveyUseCase> getActiveSurveyUseCaseProvider;
        public final Provider<Context> appContextProvider;
        public final Provider<SurveyDataUiMapper> surveyDataUiMapperProvider;
        public final Provider<HomeAdvertisementDataMapper> homeAdvertisementDataMapperProvider;
        public final Provider<MixpanelEventTracker> mixpanelEventTrackerProvider;
        public final Provider<HomeAnnouncementViewModel> homeAnnouncementViewModelProvider;
        public final Provider<AppReviewManager> appReviewManagerProvider;
        public final Provider<BannerVisibilityTracker> bannerVisibilityTrackerProvider;

        public HomeAnnouncementComponentImpl(AlnorelApplicationComponent alnorelApplicationComponent) {
            this.alnorelApplicationComponent = alnorelApplicationComponent;

            // Shared by three factories below (advertisement repository, user config repository,
            // survey results repository), so all of them reach the API through this one bridge.
            newPrivateApiProvider = new GetNewPrivateApiProvider(alnorelApplicationComponent);

            // Uses the factory's shared INSTANCE because it needs no dependencies. DoubleCheck
            // still makes the mapper a single object per component.
            Provider provideStartupAnnouncementsMapperProvider = DoubleCheck.provider(HomeAnnouncementModule_ProvideStartupAnnouncementsMapperFactory.InstanceHolder.INSTANCE);

            Provider firebaseRemoteConfigProvider = new GetFirebaseRemoteConfigProvider(alnorelApplicationComponent);

            Provider gsonProvider = new GetGsonProvider(alnorelApplicationComponent);

            // Takes six providers: the startup mapper, API, remote config, Gson, public shared
            // preferences and data store. The last two bridges are built inline because nothing
            // else here uses them.
            Provider provideAdvertisementRepositoryProvider = DoubleCheck.provider(new HomeAnnouncementModule_ProvideAdvertisementRepositoryFactory(provideStartupAnnouncementsMapperProvider, newPrivateApiProvider, firebaseRemoteConfigProvider, gsonProvider, new GetPublicSharedPreferencesProvider(alnorelApplicationComponent), new GetDataStoreProvider(alnorelApplicationComponent)));

            // Both the use case and the repository it receives are cached, so repeated gets share
            // one repository.
            getAdvertisementUseCaseProvider = DoubleCheck.provider(new HomeAnnouncementModule_ProvideGetAdvertisementUseCaseFactory(provideAdvertisementRepositoryProvider));

            Provider provideUserConfigRepositoryProvider = DoubleCheck.provider(new HomeAnnouncementModule_ProvideUserConfigRepositoryFactory(newPrivateApiProvider));

            getActiveSurveyUseCaseProvider = DoubleCheck.provider(new HomeAnnouncementModule_ProvideActiveSurveyUseCaseFactory(provideUserConfigRepositoryProvider));

            // Feeds three factories: the NPS steps factory, the survey UI mapper and the review
            // manager.
            appContextProvider = new GetAppContextProvider(alnorelApplicationComponent);

            Provider provideNpsStepsFactoryProvider = DoubleCheck.provider(new HomeAnnouncementModule_ProvideNpsStepsFactoryFactory(appContextProvider));

            // Receives appContextProvider both directly and through the NPS steps provider.
            surveyDataUiMapperProvider = DoubleCheck.provider(new HomeAnnouncementModule_ProvideSurveyDataUiMapperFactory(provideNpsStepsFactoryProvider, appContextProvider));

            // Like the startup mapper, built from the factory's shared INSTANCE.
            Provider provideBannerIdMapperProvider = DoubleCheck.provider(HomeAnnouncementModule_ProvideBannerIdMapperFactory.InstanceHolder.INSTANCE);

            homeAdvertisementDataMapperProvider = DoubleCheck.provider(new HomeAnnouncementModule_ProvideHomeAdvertisementDataMapperFactory(provideBannerIdMapperProvider));

            // Kept in a local because only the view model factory uses it.
            Provider provideSurveyResultsRepositoryProvider = DoubleCheck.provider(new HomeAnnouncementModule_ProvideSurveyResultsRepositoryFactory(newPrivateApiProvider));

            // Unlike the other bridges, this one rejects a null tracker. It is shared by the view
            // model and banner visibility tracker factories.
            mixpanelEventTrackerProvider = new GetMixpanelEventTrackerProvider(alnorelApplicationComponent);

            // Built from six providers, five of them also exposed as fields. Being
            // DoubleCheck-wrapped, every get on this provider returns the same view model for this
            // component.
            homeAnnouncementViewModelProvider = DoubleCheck.provider(new HomeAnnouncementModule_ProvideHomeAnnouncementViewModelFactory(provideSurveyResultsRepositoryProvider, getAdvertisementUseCaseProvider, getActiveSurveyUseCaseProvider, surveyDataUiMapperProvider, homeAdvertisementDataMapperProvider, mixpanelEventTrackerProvider));

            // Depends only on the app context.
            appReviewManagerProvider = DoubleCheck.provider(new HomeAnnouncementModule_ProvidePlayStoreReviewManagerFactory(appContextProvider));

            // Shares the same tracker bridge as the view model.
            bannerVisibilityTrackerProvider = DoubleCheck.provider(new HomeAnnouncementModule_ProvideBannerVisibilityTrackerFactory(mixpanelEventTrackerProvider));
        }

        /**
         * Bridge to the application component: each get calls getNewPrivateApi again and returns
         * its result, with no caching or null check.
         */
        public static final class GetNewPrivateApiProvider implements Provider {

            public final AlnorelApplicationComponent component;

            public GetNewPrivateApiProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }


            @Override
            public Object get() {
                return component.getNewPrivateApi();
            }
        }

        /**
         * Same pattern as GetNewPrivateApiProvider, forwarding each get to
         * getFirebaseRemoteConfig.
         */
        public static final class GetFirebaseRemoteConfigProvider implements Provider {

            public final AlnorelApplicationComponent component;

            public GetFirebaseRemoteConfigProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }


            @Override
            public Object get() {
                return component.getFirebaseRemoteConfig();
            }
        }

        /**
         * Same forwarding pattern, for getGson.
         */
        public static final class GetGsonProvider implements Provider {

            public final AlnorelApplicationComponent component;

            public GetGsonProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }


            @Override
            public Object get() {
                return component.getGson();
            }
        }

        /**
         * Same forwarding pattern, for getPublicSharedPreferences.
         */
        public static final class GetPublicSharedPreferencesProvider implements Provider {

            public final AlnorelApplicationComponent component;

            public GetPublicSharedPreferencesProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }


            @Override
            public Object get() {
                return component.getPublicSharedPreferences();
            }
        }

        /**
         * Same forwarding pattern, for getDataStore.
         */
        public static final class GetDataStoreProvider implements Provider {

            public final AlnorelApplicationComponent component;

            public GetDataStoreProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }


            @Override
            public Object get() {
                return component.getDataStore();
            }
        }

        /**
         * Same forwarding pattern, for getAppContext.
         */
        public static final class GetAppContextProvider implements Provider {

            public final AlnorelApplicationComponent component;

            public GetAppContextProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }


            @Override
            public Object get() {
                return component.getAppContext();
            }
        }

        public static final class GetMixpanelEventTrackerProvider implements Provider {

            public final AlnorelApplicationComponent component;

            public GetMixpanelEventTrackerProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }


            @Override
            public Object get() {
                MixpanelEventTracker tracker = component.getMixpanelEventTracker();
                // Throws NullPointerException when the application component returns null, so a
                // missing tracker fails at this get rather than being handed on to the view model
                // or banner tracker factories.
                Preconditions.checkNotNull(tracker);
                return tracker;
            }
        }
    }
}
