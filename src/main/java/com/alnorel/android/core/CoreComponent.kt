/*
 * Declares the app-wide Dagger singleton graph built from CoreModule and lists the objects other
 * code may pull from it: network APIs and Retrofit, storage, account, analytics and remote-config
 * services. The graph is created through the Factory, which binds the Context and a
 * GsonConfigurator as instances; the remaining bindings come from the module graph. Bindings
 * scoped @Singleton are created once per component instance.
 */
package com.alnorel.android.core

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.google.gson.Gson
import com.alnorel.android.common.old.cache.CacheManager
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.avs.AlexaRepository
import com.alnorel.android.core.network.MetricsApi
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.PublicApi
import com.alnorel.android.core.network.RetrofitSecuredQualifier
import com.alnorel.android.core.network.SuperappApi
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider
import com.alnorel.android.core.smartfilters.SmartFiltersRepository
import com.alnorel.android.petc.api.SuperController
import com.alnorel.android.petc.api.repository.PetcRepositorySync
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import retrofit2.Retrofit

@Singleton
@Component(modules = [CoreModule::class])
interface CoreComponent {

    /**
     * Declared as a function rather than a property; Dagger treats both as provision methods.
     */
    fun getNewPrivateApi(): NewPrivateApi

    @get:RetrofitSecuredQualifier
    val securedRetrofit: Retrofit

    val superController: SuperController

    val gson: Gson

    val applicationConfig: ApplicationConfig

    val privateApi: PrivateApi

    val accountManager: AccountManager

    val firebaseRemoteConfig: FirebaseRemoteConfig

    val smartFiltersRepository: SmartFiltersRepository

    val cacheManager: CacheManager

    val sharedPreferences: SharedPreferences

    val petcRepositorySync: PetcRepositorySync

    val context: Context

    val tokenRepository: TokenRepository

    val alexaRepository: AlexaRepository

    val preferencesDataStore: DataStore<Preferences>

    val alnorelHeadersProvider: AlnorelHeadersProvider

    val superappApi: SuperappApi

    val metricsApi: MetricsApi

    val client: MixpanelAPI

    val publicApi: PublicApi

    @Component.Factory
    interface Factory {
        /**
         * Both arguments become bindings in the graph; the Context is what CoreModule's providers
         * use for assets, preferences and system services.
         */
        fun create(
            @BindsInstance context: Context,
            @BindsInstance gsonConfigurator: GsonConfigurator
        ): CoreComponent
    }
}
