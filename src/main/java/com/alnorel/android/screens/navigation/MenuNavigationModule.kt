/*
 * Builds the repositories, use cases and presenter for the menu navigation screen, with each
 * provider receiving its dependencies as parameters and returning a new object, except
 * provideUtilityRepository, which returns the instance it is given. Several chains run through
 * these providers: provideAppUpdateManager feeds provideRxAppUpdateManager, which feeds
 * provideAppUpdateUseCase; provideCubeRepository feeds both provideSyncDataUseCase and
 * provideLoadUserWithCubeUseCase. The presenter provider is where most chains end, taking the
 * loader, the cached-profile use case, both Mixpanel use cases and the update use case. Most use
 * cases get Schedulers.io() and AndroidSchedulers.mainThread() here, so the threads they use are
 * fixed by this object. The object keeps no state between calls.
 */
package com.alnorel.android.screens.navigation

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.runtime.internal.StabilityInferred

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alnorel.android.analytics.MixpanelFlushUseCase
import com.alnorel.android.analytics.MixpanelSendDataUseCase
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.CubeRepositoryImpl
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.network.entity.notifications.Notification
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.CubeModelMapperQualifier
import com.alnorel.android.model.NotificationsMapperQualifier
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.repositories.UtilityRepository
import com.alnorel.android.repositories.UtilityRepositoryImpl
import com.alnorel.android.screens.geofence.GeofencesRepository
import com.alnorel.android.screens.notifications.NotificationModel
import com.alnorel.android.screens.notifications.NotificationsRepository
import com.alnorel.android.screens.notifications.NotificationsRepositoryImpl
import com.alnorel.android.screens.petjournal.domain.PetJournalRepository
import com.alnorel.android.screens.profile.domain.usecase.GetCachedUserProfileUseCase
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase
import com.alnorel.android.screens.settings.DefaultGameEffectsHelper
import com.alnorel.android.screens.settings.GameEffectsHelper
import com.alnorel.android.screens.updater.AppUpdateUseCase
import com.alnorel.android.screens.updater.RxAppUpdateManager
import com.alnorel.android.screens.updater.RxAppUpdateManagerImpl
import com.alnorel.android.superapp.SuperappManager
import com.alnorel.android.ui.splash.di.CheckUserTokenUseCase
import com.alnorel.android.ui.splash.di.SendStatisticUseCase
import com.alnorel.android.ui.splash.di.SyncDataUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import dagger.Lazy
import com.mixpanel.android.mpmetrics.MixpanelAPI
import io.reactivex.schedulers.Schedulers

@StabilityInferred(parameters = 1)
object MenuNavigationModule {
    fun provideSendStatisticUseCase(
        context: Context,
        utilityRepository: UtilityRepository
    ): SendStatisticUseCase =
        SendStatisticUseCase(
            context,
            utilityRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )

    /**
     * Binds the UtilityRepository interface to its implementation by returning the injected
     * UtilityRepositoryImpl as it is, with no wrapping, so callers of either type get the same
     * object.
     */
    @PerActivity
    fun provideUtilityRepository(repository: UtilityRepositoryImpl): UtilityRepository = repository

    /**
     * Uses the same CubeRepository binding that provideLoadUserWithCubeUseCase receives, so both
     * use cases go through one repository type.
     */
    @PerActivity
    fun provideSyncDataUseCase(
        accountManager: AccountManager,
        userProfileRepository: UserProfileRepository,
        cubeRepository: CubeRepository
    ): SyncDataUseCase =
        SyncDataUseCase(
            accountManager,
            userProfileRepository,
            cubeRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )

    /**
     * Builds the implementation directly from the API, preferences and Gson instead of injecting
     * CubeRepositoryImpl, so its constructor arguments must be changed here if it changes.
     */
    @PerActivity
    fun provideCubeRepository(
        privateApi: PrivateApi,
        preferences: SharedPreferences,
        gson: Gson
    ): CubeRepository =
        CubeRepositoryImpl(
            privateApi,
            preferences,
            gson
        )

    /**
     * Wraps the Play Core AppUpdateManager from provideAppUpdateManager in the Rx adapter that
     * AppUpdateUseCase consumes.
     */
    @PerActivity
    fun provideRxAppUpdateManager(appUpdateManager: AppUpdateManager): RxAppUpdateManager =
        RxAppUpdateManagerImpl(appUpdateManager)

    /**
     * AppUpdateManagerFactory.create is called with the injected Context each time this provider
     * runs.
     */
    @PerActivity
    fun provideAppUpdateManager(context: Context): AppUpdateManager =
        AppUpdateManagerFactory.create(context)

    /**
     * The string literal is fixed at compile time, so AppUpdateUseCase gets the same value on
     * every call no matter what remote config holds; the remote config instance is passed
     * alongside it.
     */
    @PerActivity
    fun provideAppUpdateUseCase(
        rxAppUpdateManager: RxAppUpdateManager,
        remoteConfig: FirebaseRemoteConfig
    ): AppUpdateUseCase =
        AppUpdateUseCase(
            rxAppUpdateManager,
            remoteConfig,
            "7.10.0",
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )

    /**
     * Takes the same pair of dependencies, SharedPreferences and Gson, as CubeRepositoryImpl, and
     * hides the default implementation behind the GameEffectsHelper interface.
     */
    @PerActivity
    fun provideGameEffectsHelper(
        sharedPreferences: SharedPreferences,
        gson: Gson
    ): GameEffectsHelper = DefaultGameEffectsHelper(sharedPreferences, gson)

    /**
     * FirebaseMessaging.getInstance() runs when this provider is called, so the default Firebase
     * app must already be initialized by then. SuperappManager is handed on as a Lazy, not
     * as an instance.
     */
    @PerActivity
    fun provideAppLogOutUseCase(
        accountManager: AccountManager,
        privateApi: PrivateApi,
        tokenRepository: TokenRepository,
        geofencesRepository: GeofencesRepository,
        superappManagerLazy: Lazy<SuperappManager>
    ): AppLogOutUseCase =
        AppLogOutUseCase(
            accountManager,
            privateApi,
            tokenRepository,
            geofencesRepository,
            superappManagerLazy,
            FirebaseMessaging.getInstance(),
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )

    /**
     * Needs only the token repository and the two schedulers.
     */
    @PerActivity
    fun provideCheckUserTokenUseCase(tokenRepository: TokenRepository): CheckUserTokenUseCase =
        CheckUserTokenUseCase(
            tokenRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )

    /**
     * Both profile use cases are built from one UserProfileRepository; of the two, only the cached
     * one is passed to the presenter.
     */
    @PerActivity
    fun provideGetCachedUserProfileUseCase(userRepository: UserProfileRepository): GetCachedUserProfileUseCase =
        GetCachedUserProfileUseCase(
            userRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )

    /**
     * Built the same way as the cached variant, differing only in the use case type created.
     */
    @PerActivity
    fun provideGetCurrentUserProfileUseCase(userRepository: UserProfileRepository): GetCurrentUserProfileUseCase =
        GetCurrentUserProfileUseCase(
            userRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )

    /**
     * Unlike the other use cases in this object, this one receives no schedulers, so its threading
     * is not set here.
     */
    @PerActivity
    fun provideGetPetJournalNewEventsUseCase(
        petJournalRepository: PetJournalRepository
    ): GetPetJournalNewEventsUseCase =
        GetPetJournalNewEventsUseCase(petJournalRepository)

    /**
     * Combines the cube and user profile repositories and is the first argument of the navigation
     * presenter.
     */
    @PerActivity
    fun provideLoadUserWithCubeUseCase(
        cubeRepository: CubeRepository,
        userProfileRepository: UserProfileRepository
    ): LoadUserWithCubeUseCase =
        LoadUserWithCubeUseCase(
            cubeRepository,
            userProfileRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )

    /**
     * Arguments are passed positionally, so their order must match the MenuNavigationPresenter
     * constructor. The qualifier picks the Cube-to-CubeModel mapper binding. SuperappManager is
     * handed on as a Lazy, as in provideAppLogOutUseCase.
     */
    @PerActivity
    fun provideNavigationPresenter(
        loadUserWithCubeUseCase: LoadUserWithCubeUseCase,
        @CubeModelMapperQualifier cubeModelMapper: Mapper<Cube, CubeModel>,
        sharedPreferences: SharedPreferences,
        getPetJournalNewEventsUseCase: GetPetJournalNewEventsUseCase,
        tokenRepository: TokenRepository,
        getCachedUserProfileUseCase: GetCachedUserProfileUseCase,
        mixpanelSendDataUseCase: MixpanelSendDataUseCase,
        mixpanelFlushUseCase: MixpanelFlushUseCase,
        appUpdateUseCase: AppUpdateUseCase,
        newFeaturesIndicatorRepository: NewFeaturesIndicatorRepository,
        superappManagerLazy: Lazy<SuperappManager>
    ): NavigationContract.Presenter = MenuNavigationPresenter(
        loadUserWithCubeUseCase,
        cubeModelMapper,
        sharedPreferences,
        getPetJournalNewEventsUseCase,
        tokenRepository,
        getCachedUserProfileUseCase,
        mixpanelSendDataUseCase,
        mixpanelFlushUseCase,
        appUpdateUseCase,
        newFeaturesIndicatorRepository,
        superappManagerLazy
    )

    /**
     * Flush and send-data use cases are built from the same MixpanelAPI binding.
     */
    @PerActivity
    fun provideMixpanelFlushUseCase(mixpanelAPI: MixpanelAPI): MixpanelFlushUseCase =
        MixpanelFlushUseCase(
            mixpanelAPI,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )

    /**
     * Takes the same MixpanelAPI type and schedulers as the flush use case, and both are passed to
     * the presenter.
     */
    @PerActivity
    fun provideMixpanelSendDataUseCase(mixpanelAPI: MixpanelAPI): MixpanelSendDataUseCase =
        MixpanelSendDataUseCase(
            mixpanelAPI,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )

    /**
     * The notifications mapper is picked by its qualifier from other
     * Notification-to-NotificationModel mapper bindings; nothing else in this object consumes the
     * repository.
     */
    @PerActivity
    fun provideNotificationsRepository(
        context: Context,
        privateApi: PrivateApi,
        @NotificationsMapperQualifier mapper: Mapper<Notification, NotificationModel>
    ): NotificationsRepository {
        // Passes the Context, API and mapper straight through to the implementation, in that
        // order.
        return NotificationsRepositoryImpl(context, privateApi, mapper)
    }
}
