/*
 * Declares the application-wide object graph as accessor methods, each returning one service such
 * as API clients, repositories, analytics trackers, storage or media caches. The nested Factory
 * builds the component from a CoreComponent and a MappersComponent, so both must exist before it.
 * Once it is created, inject must fill AlnorelApplication before the application reads its
 * injected members. Other code then reaches these services through the accessors rather than
 * constructing them.
 */
package com.alnorel.android

import android.content.Context
import android.content.SharedPreferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alnorel.android.core.CoreComponent
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.core.avs.AlexaRepository
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.RetrofitSecuredQualifier
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig
import com.alnorel.android.core.smartfilters.SmartFiltersRepository
import com.alnorel.android.deeplink.AlnorelDeeplinkHandler
import com.alnorel.android.di.PerApplication
import com.alnorel.android.helpers.ConnectivityInfoProvider
import com.alnorel.android.metrics.CallMetricsFactory
import com.alnorel.android.metrics.MetricsConsumer
import com.alnorel.android.model.MappersComponent
import com.alnorel.android.petc.api.SuperController
import com.alnorel.android.petc.api.repository.PetcRepositorySync
import com.alnorel.android.petc.api.repository.QueueInfoRepository
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.AllPersonalCamerasUseCase
import com.alnorel.android.screens.care.CareModeTypeUpdateUseCase
import com.alnorel.android.screens.care.playlist.domain.CarePlaylistsRepository
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor
import com.alnorel.android.screens.petjournal.domain.PetJournalEventsInteractor
import com.alnorel.android.screens.petjournal.domain.PetJournalRepository
import com.alnorel.android.screens.pets.domain.PetRepository
import com.alnorel.android.screens.subscriptions.domain.SubscriptionsRepository
import com.alnorel.android.superapp.SuperappManager
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI

import retrofit2.Retrofit

/**
 * Carries the same PerApplication annotation as the providers in AlnorelApplicationModule and
 * ExoPlayerCacheModule, which ties their results to this component's scope.
 */
@PerApplication
interface AlnorelApplicationComponent : ApplicationComponent {

    fun superappManager(): SuperappManager

    fun mixpanelEventTracker(): MixpanelEventTracker

    fun privateApi(): PrivateApi

    fun context(): Context
    fun newPrivateApi(): NewPrivateApi
    /**
     * The qualifier picks which Retrofit binding this accessor returns; dropping it would ask the
     * graph for an unqualified Retrofit instead of the secured one.
     */
    @RetrofitSecuredQualifier
    fun securedRetrofit(): Retrofit
    /**
     * Comes from AlnorelApplicationModule's provider, which combines the cube, profile, care,
     * family member, Alexa and new feature repositories, and has no PerApplication annotation,
     * unlike most providers there.
     */
    fun allPersonalCamerasUseCase(): AllPersonalCamerasUseCase
    fun userProfileRepository(): UserProfileRepository
    fun careRepository(): CareRepository
    /**
     * This SharedPreferences instance is also handed to the cube repository; the new feature
     * indicators use a separate preferences file of their own.
     */
    fun sharedPreferences(): SharedPreferences
    fun accountManager(): AccountManager
    fun tokenRepository(): TokenRepository

    fun smartFiltersRepository(): SmartFiltersRepository
    fun callMetricsFactory(): CallMetricsFactory

    fun firebaseRemoteConfig(): FirebaseRemoteConfig

    fun connectivityInfoProvider(): ConnectivityInfoProvider

    fun gson(): Gson

    fun superController(): SuperController
    fun subscriptionsRepository(): SubscriptionsRepository
    fun onboardingTrackerActionInteractor(): OnboardingTrackerActionInteractor
    fun onboardingTrackerInteractor(): OnboardingTrackerInteractor
    /**
     * A Preferences DataStore, kept apart from the SharedPreferences returned above.
     */
    fun dataStore(): DataStore<Preferences>

    fun applicationConfig(): ApplicationConfig
    fun metricsConsumer(): MetricsConsumer

    fun petcRepositorySync(): PetcRepositorySync

    fun mixpanelApi(): MixpanelAPI

    fun deeplinkHandler(): AlnorelDeeplinkHandler
    fun newFeaturesIndicatorRepository(): NewFeaturesIndicatorRepository
    /**
     * Backed by PetcQueueInfoRepository, which AlnorelApplicationModule builds from the
     * SuperController with a value of 30 * 1000L.
     */
    fun queueInfoRepository(): QueueInfoRepository
    fun petRepository(): PetRepository
    fun alexaRepository(): AlexaRepository
    fun petJournalRepository(): PetJournalRepository
    fun petJournalEventsInteractor(): PetJournalEventsInteractor
    fun carePlaylistsRepository(): CarePlaylistsRepository
    /**
     * The SimpleCache from ExoPlayerCacheModule, stored on disk and trimmed by least recently used
     * eviction.
     */
    fun exoPlayerCache(): Cache
    fun careModeTypeUpdateUseCase(): CareModeTypeUpdateUseCase

    /**
     * Fills AlnorelApplication's injected members, so it must run before any of those members is
     * read.
     */
    fun inject(application: AlnorelApplication)

    /**
     * Entry point for building the component; the two upstream components passed in supply
     * bindings this graph depends on.
     */
    interface Factory {
        fun create(
            coreComponent: CoreComponent,
            mappersComponent: MappersComponent
        ): AlnorelApplicationComponent
    }
}
