/*
 * Dagger factory that, on each get(), fetches Firebase Remote Config, Gson and Retrofit from its
 * providers, creates the PublicIpApi client through Retrofit and wraps all three in a new
 * Ipv6StatusResolverRemoteConfig, returned as Any.
 */
package com.alnorel.android.core

import dagger.internal.Factory
import javax.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.alnorel.android.core.network.NetModule_ProvideRetrofitFactory
import com.alnorel.android.petc.api.config.Ipv6StatusResolverRemoteConfig
import com.alnorel.android.petc.api.config.PublicIpApi

import retrofit2.Retrofit

class CoreModule_ProvideIpv6StatusFlagFactory(
    private val firebaseRemoteConfigProvider: Provider<FirebaseRemoteConfig>,
    private val gsonProvider: Provider<Gson>,
    retrofitProvider: NetModule_ProvideRetrofitFactory
) : Factory<Any> {

    /**
     * The Retrofit factory is held as a Provider<Retrofit>, so get() uses it like the other two
     * providers.
     */
    private val retrofitProvider: Provider<Retrofit> = retrofitProvider

    override fun get(): Any {
        val firebaseRemoteConfig = firebaseRemoteConfigProvider.get()
        val gson = gsonProvider.get()
        val retrofit = retrofitProvider.get()
        val publicIpApi = retrofit.create(PublicIpApi::class.java)

        return Ipv6StatusResolverRemoteConfig(
            firebaseRemoteConfig,
            publicIpApi,
            gson
        )
    }
}
