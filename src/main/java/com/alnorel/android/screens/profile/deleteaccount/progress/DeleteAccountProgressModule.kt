/*
 * Dagger module that supplies the deletion dialog's view model, together with the logout use case
 * and geofences repository it depends on. Every binding is PerFragment-scoped, so within one
 * DeleteAccountProgressComponent the view model and the graph share a single AppLogOutUseCase.
 * Each dialog attach creates a new component, which builds fresh instances.
 */
package com.alnorel.android.screens.profile.deleteaccount.progress

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import dagger.Lazy
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.di.PerFragment
import com.alnorel.android.screens.geofence.GeofencesRepository
import com.alnorel.android.screens.geofence.PreferencesGeofencesRepository
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase
import com.alnorel.android.superapp.SuperappManager
import dagger.Module
import dagger.Provides

@Module
object DeleteAccountProgressModule {
    @PerFragment
    @Provides
    fun provideDeleteAccountProgressViewModel(
        privateApi: PrivateApi,
        appLogOutUseCase: AppLogOutUseCase
    ): DeleteAccountProgressViewModel {
        // The view model receives the scoped AppLogOutUseCase from provideAppLogOutUseCase below,
        // not a separate one.
        return DeleteAccountProgressViewModel(
            privateApi,
            appLogOutUseCase,
            Schedulers.io()
        )
    }

    /**
     * This use case is built per dialog. It gets the process-wide FirebaseMessaging instance, and
     * the Lazy is passed through without being resolved here.
     */
    @PerFragment
    @Provides
    fun provideAppLogOutUseCase(
        accountManager: AccountManager,
        privateApi: PrivateApi,
        tokenRepository: TokenRepository,
        geofencesRepository: GeofencesRepository,
        superappManagerLazy: Lazy<SuperappManager>
    ): AppLogOutUseCase {
        // Both scheduler arguments are Schedulers, so only their position keeps the
        // IO-then-main-thread order, and swapping them would still compile.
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
     * The geofences repository is created per dialog from the context and Gson so that
     * AppLogOutUseCase can be supplied.
     */
    @PerFragment
    @Provides
    fun provideGeofencesRepository(
        context: Context,
        gson: Gson
    ): GeofencesRepository {
        // This module provides neither Context nor Gson, so AlnorelApplicationComponent must
        // expose both for the graph to compile.
        return PreferencesGeofencesRepository.create(context, gson)
    }
}
