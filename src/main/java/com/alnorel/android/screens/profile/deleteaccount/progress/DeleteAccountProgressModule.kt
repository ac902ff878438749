package com.alnorel.android.screens.profile.deleteaccount.progress

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.symetec.cf5
import com.symetec.pz8
import com.symetec.wo
import com.symetec.ye4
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
    /**
     * The view model is created here with AppLogOutUseCase and is scoped to a single dialog.
     */
    @PerFragment
    @Provides
    fun provideDeleteAccountProgressViewModel(
        privateApi: PrivateApi,
        appLogOutUseCase: AppLogOutUseCase
    ): DeleteAccountProgressViewModel {
        return DeleteAccountProgressViewModel(
            privateApi,
            appLogOutUseCase,
            pz8.b()
        )
    }

    /**
     * This use case is built per dialog. It gets the process-wide FirebaseMessaging instance, and
     * cf5 is passed through without being resolved here.
     */
    @PerFragment
    @Provides
    fun provideAppLogOutUseCase(
        accountManager: AccountManager,
        privateApi: PrivateApi,
        tokenRepository: TokenRepository,
        geofencesRepository: GeofencesRepository,
        superappManagerLazy: cf5<SuperappManager>
    ): AppLogOutUseCase {
        return AppLogOutUseCase(
            accountManager,
            privateApi,
            tokenRepository,
            geofencesRepository,
            superappManagerLazy,
            FirebaseMessaging.getInstance(),
            pz8.b(),
            wo.a()
        )
    }

    /**
     * The geofences repository is created per dialog from the context and ye4 so that
     * AppLogOutUseCase can be supplied.
     */
    @PerFragment
    @Provides
    fun provideGeofencesRepository(
        context: Context,
        gson: ye4
    ): GeofencesRepository {
        return PreferencesGeofencesRepository.create(context, gson)
    }
}
