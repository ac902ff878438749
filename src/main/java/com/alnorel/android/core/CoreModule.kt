/*
 * Dagger provider functions for the core singletons: certificate files copied out of assets,
 * preference and encrypted token storage, a DataStore, Firebase Remote Config, analytics, the
 * Alexa and smart-filter repositories, and SuperController. Several providers feed each other. The
 * two certificate paths and the IpAddressResolver all flow into provideSuperController, and the
 * resolver itself uses Remote Config, Gson and the non-secured Retrofit. Every provider is
 * @Singleton, so each object is built once per component and shared. A failed require throws
 * IllegalArgumentException while the graph is being resolved.
 */
package com.alnorel.android.core

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.google.gson.Gson
import com.alnorel.android.common.old.FileUtils
import com.alnorel.android.common.old.cache.CacheManager
import com.alnorel.android.common.old.cache.CacheManagerImpl
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.account.AccountManagerImpl
import com.alnorel.android.core.account.SecureTokenRepository
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.avs.AlexaNetworkRepository
import com.alnorel.android.core.avs.AlexaRepository
import com.alnorel.android.core.avs.DefaultAlexaRepository
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.RetrofitNonSecuredQualifier
import com.alnorel.android.core.smartfilters.DefaultSmartFiltersRepository
import com.alnorel.android.core.smartfilters.SmartFiltersRepository
import com.alnorel.android.petc.api.SuperController
import com.alnorel.android.petc.api.config.DefaultDnsResolver
import com.alnorel.android.petc.api.config.DefaultIpAddressResolver
import com.alnorel.android.petc.api.config.IpAddressResolver
import com.alnorel.android.petc.api.config.PublicIpApi
import com.alnorel.android.petc.api.repository.PetcRepositorySync
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object CoreModule {

    @Provides
    @Singleton
    @AlnorelCertQualifier
    fun getAlnorelCertPath(context: Context): String {
        // copyAsset2 returns a path string that may be null. TextUtils.isEmpty is true for null
        // and for an empty string, so require rejects both, and the trailing !! is reached only
        // with a non-empty path.
        return FileUtils.copyAsset2(context, "ca.crt", true).also {
            require(!TextUtils.isEmpty(it)) {
                "Failed to get authenticate certificate path"
            }
        }!!
    }

    @Provides
    @Singleton
    @AuthCertQualifier
    fun getAuthCertPath(context: Context): String {
        // The same copy-and-check pattern applies to cli_ndk.crt; this path is bound under
        // AuthCertQualifier.
        return FileUtils.copyAsset2(context, "cli_ndk.crt", true).also {
            require(!TextUtils.isEmpty(it)) {
                "Failed to get alnorel certificate path"
            }
        }!!
    }

    @Provides
    @Singleton
    fun provideAccountManager(accountManager: AccountManagerImpl): AccountManager {
        // Binds the interface to the AccountManagerImpl that Dagger builds and passes in.
        return accountManager
    }

    @Provides
    @Singleton
    fun provideAlexaNetworkRepository(
        privateApi: PrivateApi,
        petcRepositorySync: PetcRepositorySync
    ): AlexaNetworkRepository {
        return AlexaNetworkRepository(privateApi, petcRepositorySync)
    }

    @Provides
    @Singleton
    fun provideAlexaRepository(alexaNetworkRepository: AlexaNetworkRepository): AlexaRepository {
        return DefaultAlexaRepository(alexaNetworkRepository)
    }

    @Provides
    @Singleton
    fun provideCacheManager(
        sharedPreferences: SharedPreferences,
        gson: Gson
    ): CacheManager {
        // The implementation takes Gson first, then the default SharedPreferences.
        return CacheManagerImpl(gson, sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideDataStore(
        context: Context,
    ): DataStore<Preferences> {
        // The file sits in the app's datastore directory under the name alnorelPreferences.
        // DataStore allows only one active instance per file, which the @Singleton scope keeps
        // here.
        return PreferenceDataStoreFactory.create(
            produceFile = { context.preferencesDataStoreFile("alnorelPreferences") }
        )
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences {
        // CacheManager is built on these same default preferences.
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @Provides
    @Singleton
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance()
    }

    @Provides
    @Singleton
    fun provideIpAddressResolver(
        firebaseRemoteConfig: FirebaseRemoteConfig,
        gson: Gson,
        @RetrofitNonSecuredQualifier retrofit: Retrofit
    ): IpAddressResolver {
        // The resolver is assembled from a DNS resolver, a public-IP API created from the
        // non-secured Retrofit, and a default server host with IPv4 and IPv6 addresses taken from
        // PetCore's core config.
        val rxNameResolver = DefaultDnsResolver()

        val publicIpApi = retrofit.create(PublicIpApi::class.java)
        // This is read at provision time, so the core config must be available when the resolver
        // is first requested.
        val coreConfig = PetCore.getCoreConfig2()
        val defaultConfig = IpAddressResolver.DefaultConfig(
            serverHost = coreConfig.petcServerAddress,
            defaultServerAddressIp4 = coreConfig.petcServerDefaultIp4,
            defaultServerAddressIp6 = coreConfig.petcServerDefaultIp6
        )

        return DefaultIpAddressResolver(
            rxNameResolver,
            firebaseRemoteConfig,
            publicIpApi,
            gson,
            defaultConfig = defaultConfig
        )
    }

    @Provides
    @Singleton
    fun provideClient(context: Context): MixpanelAPI {
        val client =
            MixpanelAPI.getInstance(context, context.resources.getString(R.string.stringResId))
        return client
    }

    @Provides
    @Singleton
    fun provideSmartFiltersRepository(context: Context): SmartFiltersRepository {
        return DefaultSmartFiltersRepository(context)
    }

    @Provides
    @Singleton
    fun provideSuperController(
        @AuthCertQualifier authenticateCertificatePath: String,
        @AlnorelCertQualifier alnorelCertificatePath: String,
        context: Context,
        ipAddressResolver: IpAddressResolver,
    ): SuperController {
        // Each path is checked again here, so this provider fails with its own message if an empty
        // path reaches it.
        require(!TextUtils.isEmpty(authenticateCertificatePath)) {
            "Authenticate certificate path can't be empty or null"
        }
        require(!TextUtils.isEmpty(alnorelCertificatePath)) {
            "Alnorel certificate path can't be empty or null"
        }
        // SuperController is given the resolver, the system ConnectivityManager and the Context.
        // The certificates are attached right after construction with setCertificates(auth,
        // alnorel), so injected instances already have them set.
        return SuperController(
            ipAddressResolver,
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
            context
        ).also {
            it.setCertificates(authenticateCertificatePath, alnorelCertificatePath)
        }
    }

    @Provides
    @Singleton
    fun provideTokenRepository(context: Context): TokenRepository {
        // Keys are encrypted with AES-256-SIV and values with AES-256-GCM under a master key held
        // in the Android Keystore. The separate file name keeps tokens out of the default
        // preferences.
        val secureSharedPreferences = EncryptedSharedPreferences.create(
            "com.alnorel.android.core_token_preferences",
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        return SecureTokenRepository(secureSharedPreferences)
    }
}
