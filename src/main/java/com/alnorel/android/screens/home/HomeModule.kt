/*
 * Wires the home screen's object graph for HomeComponent: it assembles HomeViewModel from use
 * cases, repositories, mappers and app-level services, and builds the home-specific pieces itself.
 * Every provider here is @PerActivity, so one HomeComponent creates each object at most once and
 * shares it across injections. Providers feed one another: the emission filter goes into the
 * poller, which joins the queue repository in PetcQueueInfoUseCase, and that use case, the privacy
 * interactor, the care and cube repositories, the geofences repository and GetHomeUserInfoUseCase
 * all reach the view model. Context, Gson, NewPrivateApi and the Petc repositories are not
 * provided in this module.
 */
package com.alnorel.android.screens.home

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Lazy
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.core.network.NewCubeRepositoryImpl
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.core.repository.NewCubeRepository
import com.alnorel.android.di.LocalPreferences
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.CubeWifiNetworkQualitySignalMapper
import com.alnorel.android.petc.api.repository.PetcRepositorySync
import com.alnorel.android.petc.api.repository.QueueInfoRepository
import com.alnorel.android.petc.usecases.GeometricProgressionEmissionFilter
import com.alnorel.android.petc.usecases.GeometricProgressionEmissionPoller
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase
import com.alnorel.android.petc.usecases.Poller
import com.alnorel.android.repositories.NewCareRepository
import com.alnorel.android.repositories.NewCareRepositoryImpl
import com.alnorel.android.repositories.SurveyResultsRepository
import com.alnorel.android.repositories.SurveyResultsRepositoryImpl
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.AllPersonalCamerasUseCase
import com.alnorel.android.screens.geofence.GeofencesRepository
import com.alnorel.android.screens.geofence.PreferencesGeofencesRepository
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModelMapper
import com.alnorel.android.screens.home.devicepreview.adapter.DevicePreviewImageLoader
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor
import com.alnorel.android.screens.pets.domain.PetRepository
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase
import com.alnorel.android.screens.subscriptions.domain.SubscriptionsRepository
import com.alnorel.android.superapp.SuperappManager
import dagger.Module
import dagger.Provides

@Module
object HomeModule {
    /**
     * Passes its fifteen arguments to HomeViewModel positionally in the same order, so adding or
     * reordering a dependency must change both lists together. SuperappManager arrives as a Dagger
     * Lazy, which defers building it until get() is first called.
     */
    @Provides
    @PerActivity
    fun getHomeViewModel(
        getHomeUserInfoUseCase: GetHomeUserInfoUseCase,
        allPersonalCamerasUseCase: AllPersonalCamerasUseCase,
        newCareRepository: NewCareRepository,
        petcQueueInfoUseCase: PetcQueueInfoUseCase,
        petcPrivacyModeInteractor: PetcPrivacyModeInteractor,
        devicePreviewUiModelMapper: DevicePreviewUiModelMapper,
        wifiNetworkQualitySignalMapper: CubeWifiNetworkQualitySignalMapper,
        geofencesRepository: GeofencesRepository,
        newCubeRepository: NewCubeRepository,
        onboardingTrackerInteractor: OnboardingTrackerInteractor,
        subscriptionsRepository: SubscriptionsRepository,
        remoteConfig: FirebaseRemoteConfig,
        @LocalPreferences localPreferences: SharedPreferences,
        superappManagerLazy: Lazy<SuperappManager>,
        mixpanelEventTracker: MixpanelEventTracker,
    ): HomeViewModel = HomeViewModel(
        getHomeUserInfoUseCase,
        allPersonalCamerasUseCase,
        newCareRepository,
        petcQueueInfoUseCase,
        petcPrivacyModeInteractor,
        devicePreviewUiModelMapper,
        wifiNetworkQualitySignalMapper,
        geofencesRepository,
        newCubeRepository,
        onboardingTrackerInteractor,
        subscriptionsRepository,
        remoteConfig,
        localPreferences,
        superappManagerLazy,
        mixpanelEventTracker
    )

    @Provides
    @LocalPreferences
    @PerActivity
    fun getHomeLocalPrivatePreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(HomeFragment::class.java.canonicalName, Context.MODE_PRIVATE)

    /**
     * Exposes only the repository interface while building the implementation over the
     * NewPrivateApi binding.
     */
    @Provides
    @PerActivity
    fun getSurveyResultsRepository(
        newPrivateApi: NewPrivateApi
    ): SurveyResultsRepository {
        return SurveyResultsRepositoryImpl(
            newPrivateApi
        )
    }

    @Provides
    @PerActivity
    fun getPetcPrivacyModeInteractor(petcRepositorySync: PetcRepositorySync) =
        PetcPrivacyModeInteractor(petcRepositorySync)

    /**
     * Both scheduler arguments are the Android main thread, so whatever the use case schedules on
     * either of them runs on the UI thread.
     */
    @Provides
    @PerActivity
    fun bindPetcQueueInfoUseCase(
        queueInfoRepository: QueueInfoRepository,
        poller: Poller
    ) = PetcQueueInfoUseCase(
        queueInfoRepository,
        poller,
        AndroidSchedulers.mainThread(),
        AndroidSchedulers.mainThread()
    )

    /**
     * Typed as the Poller interface but built as the geometric-progression implementation. Because
     * of scoping, it wraps the single filter instance from the provider below.
     */
    @Provides
    @PerActivity
    internal fun bindPoller(filter: GeometricProgressionEmissionFilter): Poller =
        GeometricProgressionEmissionPoller(filter)

    /**
     * The filter is created with the argument 15; being scoped, this one instance is what the
     * poller always receives.
     */
    @Provides
    @PerActivity
    internal fun getGeometricProgressionEmissionFilter(): GeometricProgressionEmissionFilter =
        GeometricProgressionEmissionFilter(15)

    @Provides
    @PerActivity
    fun getCareRepository(
        newPrivateApi: NewPrivateApi
    ): NewCareRepository =
        NewCareRepositoryImpl(newPrivateApi)

    /**
     * Takes no dependencies, yet scoping still limits it to one loader per component.
     */
    @Provides
    @PerActivity
    fun bindDevicePreviewImageLoader(): DevicePreviewImageLoader = DevicePreviewImageLoader()

    @Provides
    @PerActivity
    fun bindDevicePreviewUiModelMapper(): DevicePreviewUiModelMapper =
        DevicePreviewUiModelMapper()

    /**
     * Return type is inferred from the constructor call, so the binding key is the concrete mapper
     * class.
     */
    @Provides
    @PerActivity
    fun provideCubeWifiNetworkQualitySignalMapper() = CubeWifiNetworkQualitySignalMapper()

    /**
     * Receives the IO scheduler followed by the main-thread scheduler, in that positional order.
     */
    @Provides
    @PerActivity
    fun provideGetCurrentUserProfileUseCase(
        userProfileRepository: UserProfileRepository,
    ): GetCurrentUserProfileUseCase {
        return GetCurrentUserProfileUseCase(
            userProfileRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Takes the same UserProfileRepository binding as the profile use case above, plus
     * PetRepository so the home info can report whether any pets exist.
     */
    @Provides
    @PerActivity
    fun provideGetHomeUserInfoUseCase(
        userProfileRepository: UserProfileRepository,
        petRepository: PetRepository,
    ): GetHomeUserInfoUseCase {
        return GetHomeUserInfoUseCase(
            userProfileRepository,
            petRepository,
        )
    }

    /**
     * Like the care and survey repositories, this wraps NewPrivateApi behind an interface.
     */
    @Provides
    @PerActivity
    fun provideNewCubeRepository(newPrivateApi: NewPrivateApi): NewCubeRepository {
        return NewCubeRepositoryImpl(newPrivateApi)
    }


    /**
     * Built through PreferencesGeofencesRepository.create from the context and Gson, and exposed
     * only as the GeofencesRepository interface that HomeViewModel takes.
     */
    @Provides
    @PerActivity
    fun bindGeofencesRepository(context: Context, gson: Gson): GeofencesRepository =
        PreferencesGeofencesRepository.create(context, gson)
}
