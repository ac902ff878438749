/*
 * Builds the per-fragment object graph behind the announcement screen: ads, startup announcements,
 * surveys and in-app review. Ad requests flow from AnnouncementViewModel to
 * AdvertisementInteractor, then to AdvertisementsRepository and the Retrofit-generated
 * AdvertisementsApi. Survey data goes through GetActiveSurveyUseCase and two survey repositories,
 * both backed by NewPrivateApi. Several providers bind an interface to one concrete class, so
 * swapping an implementation means editing only that provider.
 */
package com.alnorel.android.screens.announcement.ads.di

import android.content.Context
import android.content.SharedPreferences
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.core.network.RetrofitSecuredQualifier
import com.alnorel.android.di.PerFragment
import com.alnorel.android.repositories.SurveyResultsRepository
import com.alnorel.android.repositories.SurveyResultsRepositoryImpl
import com.alnorel.android.repositories.UserConfigDefaultRepository
import com.alnorel.android.repositories.UserConfigRepository
import com.alnorel.android.screens.GetActiveSurveyUseCase
import com.alnorel.android.screens.announcement.AnnouncementViewModel
import com.alnorel.android.screens.announcement.ads.data.AdvertisementsApi
import com.alnorel.android.screens.announcement.ads.data.AdvertisementsRepositoryImpl
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementInteractor
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementsRepository
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModelMapper
import com.alnorel.android.screens.announcement.ads.ui.banner.BannerVisibilityTracker
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.BannerIdMapper
import com.alnorel.android.screens.announcement.startupannouncement.domain.GetStartupAnnouncementsUseCase
import com.alnorel.android.screens.announcement.survey.NpsStepsFactory
import com.alnorel.android.screens.announcement.survey.SurveyDataUiMapper
import com.alnorel.android.screens.announcement.survey.review.AppReviewManager
import com.alnorel.android.screens.announcement.survey.review.InAppReviewManager
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
internal object AnnouncementModule {

    @PerFragment
    @Provides
    fun provideAnnouncementViewModel(
        advertisementInteractor: AdvertisementInteractor,
        getStartupAnnouncementsUseCase: GetStartupAnnouncementsUseCase,
        getActiveSurveyUseCase: GetActiveSurveyUseCase,
        surveyDataUiMapper: SurveyDataUiMapper,
        advertisementUiModelMapper: AdvertisementUiModelMapper,
        surveyResultsRepository: SurveyResultsRepository,
        mixpanelEventTracker: MixpanelEventTracker,
    ): AnnouncementViewModel {
        return AnnouncementViewModel(
            advertisementInteractor,
            getStartupAnnouncementsUseCase,
            getActiveSurveyUseCase,
            surveyDataUiMapper,
            advertisementUiModelMapper,
            surveyResultsRepository,
            mixpanelEventTracker,
        )
    }

    /**
     * The active survey is looked up through UserConfigRepository, which
     * provideUserConfigRepository binds to UserConfigDefaultRepository.
     */
    @PerFragment
    @Provides
    fun provideGetActiveSurveyUseCase(userConfigRepository: UserConfigRepository): GetActiveSurveyUseCase {
        return GetActiveSurveyUseCase(userConfigRepository)
    }

    @PerFragment
    @Provides
    fun provideBannerIdMapper(): BannerIdMapper {
        return BannerIdMapper()
    }

    @PerFragment
    @Provides
    fun provideBannerVisibilityTracker(mixpanelEventTracker: MixpanelEventTracker): BannerVisibilityTracker {
        return BannerVisibilityTracker(mixpanelEventTracker)
    }

    @PerFragment
    @Provides
    fun provideAdvertisementInteractor(advertisementsRepository: AdvertisementsRepository): AdvertisementInteractor {
        return AdvertisementInteractor(advertisementsRepository)
    }

    @PerFragment
    @Provides
    fun provideAdvertisementUiModelMapper(bannerIdMapper: BannerIdMapper): AdvertisementUiModelMapper {
        return AdvertisementUiModelMapper(bannerIdMapper)
    }

    @PerFragment
    @Provides
    fun provideNpsStepsFactory(context: Context): NpsStepsFactory {
        return NpsStepsFactory(context)
    }

    /**
     * Wraps the Play Core ReviewManager created from the Context in InAppReviewManager, so callers
     * see only the AppReviewManager interface and get another implementation by changing just this
     * provider.
     */
    @PerFragment
    @Provides
    fun provideAppReviewManager(context: Context): AppReviewManager {
        return InAppReviewManager(ReviewManagerFactory.create(context))
    }

    /**
     * The Context requested here is the one exposed by the application component, not the Activity
     * bound in the factory, because Dagger matches bindings by exact type and the Activity is
     * bound only as Activity.
     */
    @PerFragment
    @Provides
    fun provideSurveyDataUiMapper(
        context: Context,
        npsStepsFactory: NpsStepsFactory
    ): SurveyDataUiMapper {
        return SurveyDataUiMapper(context, npsStepsFactory)
    }

    /**
     * Submitted survey results go through SurveyResultsRepositoryImpl, using the same
     * NewPrivateApi type that backs UserConfigRepository.
     */
    @PerFragment
    @Provides
    fun provideSurveyResultsRepository(newPrivateApi: NewPrivateApi): SurveyResultsRepository {
        return SurveyResultsRepositoryImpl(newPrivateApi)
    }

    /**
     * Context, NewPrivateApi, SharedPreferences, Gson, Retrofit and MixpanelEventTracker are not
     * provided in this module; the graph compiles only if AlnorelApplicationComponent exposes
     * them.
     */
    @PerFragment
    @Provides
    fun provideUserConfigRepository(privateApi: NewPrivateApi): UserConfigRepository {
        return UserConfigDefaultRepository(privateApi)
    }

    /**
     * AdvertisementsRepositoryImpl gets the generated API plus Gson and SharedPreferences from the
     * application component; named arguments keep the call correct if the constructor's parameter
     * order changes.
     */
    @PerFragment
    @Provides
    fun provideAdvertisementsRepository(
        api: AdvertisementsApi,
        gson: Gson,
        sharedPreferences: SharedPreferences,
    ): AdvertisementsRepository {
        return AdvertisementsRepositoryImpl(
            api = api,
            gson = gson,
            sharedPreferences = sharedPreferences,
        )
    }

    /**
     * Retrofit builds the AdvertisementsApi implementation from the interface's annotations; the
     * qualifier selects a specific Retrofit binding, and without a Retrofit carrying exactly this
     * qualifier the graph fails to compile.
     */
    @PerFragment
    @Provides
    fun provideAdvertisementsApi(@RetrofitSecuredQualifier retrofit: Retrofit): AdvertisementsApi {
        return retrofit.create(AdvertisementsApi::class.java)
    }
}
