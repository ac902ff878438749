package com.alnorel.android.core

import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.hl.symetec.oo2
import com.hl.symetec.u53
import com.alnorel.android.core.network.NetModule_ProvideRetrofitFactory
import com.alnorel.android.petc.api.config.Ipv6StatusResolverRemoteConfig
import com.alnorel.android.petc.api.config.PublicIpApi

import retrofit2.Retrofit

class CoreModule_ProvideIpv6StatusFlagFactory(
    private val firebaseRemoteConfigProvider: iy5<oo2>,
    private val gsonProvider: iy5<u53>,
    retrofitProvider: NetModule_ProvideRetrofitFactory
) : bj2 {

    private val retrofitProvider: iy5<Retrofit> = retrofitProvider

    /**
     * Each call builds a new resolver. It reads each provider once and creates PublicIpApi from
     * that Retrofit instance.
     */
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
