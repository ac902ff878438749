package com.alnorel.android.screens.profile

import android.content.SharedPreferences
import com.hl.symetec.bj2
import com.hl.symetec.hy5
import com.hl.symetec.iy5
import com.hl.symetec.u53
import com.alnorel.android.core.network.CubeRepositoryImpl
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.repository.CubeRepository

class UserCameraModule_GetCubeRepositoryFactory(
    privateApiProvider: hy5<PrivateApi>,
    preferencesProvider: hy5<SharedPreferences>,
    gsonProvider: hy5<u53>
) : bj2<CubeRepository> {

    val privateApiProvider: iy5<PrivateApi> = privateApiProvider
    val preferencesProvider: iy5<SharedPreferences> = preferencesProvider
    val gsonProvider: iy5<u53> = gsonProvider

    /**
     * Each get() builds a new CubeRepositoryImpl from the three providers' current values. Sharing
     * one instance is left to whatever wraps this factory.
     */
    override fun get(): CubeRepository = CubeRepositoryImpl(
        privateApi = privateApiProvider.get(),
        preferences = preferencesProvider.get(),
        gson = gsonProvider.get()
    )

}
