/*
 * Builds the splash screen's repositories, use cases and presenter. Each use case does its work on
 * Schedulers.io() and delivers results on the Android main thread. Every provider except
 * provideSendStatisticUseCase is marked @PerActivity. The outputs feed one another: the utility
 * repository goes into the statistic use case, the cube repository into SyncDataUseCase, and the
 * geofences repository into the log-out use case, and six use cases end up in the presenter.
 */
package com.alnorel.android.ui.splash.di

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import dagger.Lazy
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.CubeRepositoryImpl
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.repositories.UtilityRepository
import com.alnorel.android.repositories.UtilityRepositoryImpl
import com.alnorel.android.screens.geofence.GeofencesRepository
import com.alnorel.android.screens.geofence.PreferencesGeofencesRepository
import com.alnorel.android.screens.login.domain.CheckTermsAcceptedUseCase
import com.alnorel.android.screens.login.domain.SetTermsAcceptedUseCase
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase
import com.alnorel.android.superapp.SuperappManager
import com.alnorel.android.ui.splash.SplashScreenContract

object SplashScreenModule {

    /**
     * UtilityRepositoryImpl over PrivateApi; provideSendStatisticUseCase consumes it.
     */
    @PerActivity
    fun provideUtilityRepository(api: PrivateApi): UtilityRepository {
        return UtilityRepositoryImpl(api)
    }

    /**
     * Token check reads TokenRepository off the main thread.
     */
    @PerActivity
    fun provideCheckUserTokenUseCase(
            tokenRepository: TokenRepository
    ): CheckUserTokenUseCase {
        return CheckUserTokenUseCase(
                tokenRepository,
                Schedulers.io(),
                AndroidSchedulers.mainThread()
        )
    }

    fun provideSendStatisticUseCase(
            context: Context,
            utilityRepository: UtilityRepository
    ): SendStatisticUseCase {
        return SendStatisticUseCase(
                context,
                utilityRepository,
                Schedulers.io(),
                AndroidSchedulers.mainThread()
        )
    }

    /**
     * CubeRepositoryImpl combines the API, SharedPreferences and Gson; its result is the
     * cubeRepository argument of provideSyncDataUseCase.
     */
    @PerActivity
    fun provideCubeRepository(privateApi: PrivateApi, preferences: SharedPreferences, gson: Gson): CubeRepository {
        return CubeRepositoryImpl(privateApi, preferences, gson)
    }

    /**
     * SyncDataUseCase gets the account, the profile and the cube sources plus the io and main
     * schedulers.
     */
    @PerActivity
    fun provideSyncDataUseCase(
            accountManager: AccountManager,
            userProfileRepository: UserProfileRepository,
            cubeRepository: CubeRepository
    ): SyncDataUseCase {
        return SyncDataUseCase(
                accountManager,
                userProfileRepository,
                cubeRepository,
                Schedulers.io(),
                AndroidSchedulers.mainThread()
        )
    }

    @PerActivity
    fun provideGeofencesRepository(
            context: Context,
            gson: Gson
    ): GeofencesRepository {
        // Built by PreferencesGeofencesRepository.create, once per activity scope.
        return PreferencesGeofencesRepository.create(
                context,
                gson
        )
    }

    /**
     * The dagger Lazy wrapper delays creating SuperappManager until the use case first calls get()
     * on it. FirebaseMessaging is taken from its static getInstance rather than injected.
     */
    @PerActivity
    fun provideAppLogOutUseCase(
            accountManager: AccountManager,
            privateApi: PrivateApi,
            tokenRepository: TokenRepository,
            geofencesRepository: GeofencesRepository,
            superappManagerLazy: Lazy<SuperappManager>
    ): AppLogOutUseCase {
        return AppLogOutUseCase(
                accountManager,
                privateApi,
                tokenRepository,
                geofencesRepository,
                superappManagerLazy,
                FirebaseMessaging.getInstance(),
                Schedulers.io(),
                AndroidSchedulers.mainThread()
        )
    }

    /**
     * Only the presenter goes to the activity. It combines the four use cases built above with the
     * two terms use cases, which arrive as parameters instead of being built in this module.
     */
    @PerActivity
    fun providePresenter(
            checkUserTokenUseCase: CheckUserTokenUseCase,
            sendStatisticUseCase: SendStatisticUseCase,
            syncDataUseCase: SyncDataUseCase,
            checkTermsAcceptedUseCase: CheckTermsAcceptedUseCase,
            setTermsAcceptedUseCase: SetTermsAcceptedUseCase,
            appLogOutUseCase: AppLogOutUseCase
    ): SplashScreenContract.Presenter {
        return SplashScreenPresenter(
                checkUserTokenUseCase,
                sendStatisticUseCase,
                syncDataUseCase,
                checkTermsAcceptedUseCase,
                setTermsAcceptedUseCase,
                appLogOutUseCase
        )
    }
}
