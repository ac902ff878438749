/*
 * Builds the two PerFragment objects that the stage sandbox graph owns itself. One is a
 * GeofencesRepository created through PreferencesGeofencesRepository. The other is an
 * AppLogOutUseCase that takes that repository along with the account, API and token objects from
 * the application component. Both are cached per component, so the use case injected into
 * StageSandboxFragment holds the repository created here.
 */
package com.alnorel.android.screens.settings.sandbox

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import dagger.Lazy
import io.reactivex.schedulers.Schedulers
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
internal object StageSandboxModule {

    /**
     * FirebaseMessaging.getInstance() is fetched when this method runs, not injected, so the graph
     * cannot substitute it.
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
        // Work is given the io scheduler and the main-thread scheduler; SuperappManager is passed
        // as a Lazy rather than resolved here.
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

    @PerFragment
    @Provides
    fun provideGeofencesRepository(context: Context, gson: Gson): GeofencesRepository {
        // Receives the Context and Gson exposed by the application component.
        return PreferencesGeofencesRepository.create(context, gson)
    }
}
