/*
 * Supplies a CubeRepository by building a new CubeRepositoryImpl from the API client, shared
 * preferences and Gson held by three providers. Each get asks every provider again and makes a new
 * repository, so the fragment's initialize wraps this factory in DoubleCheck to reuse one
 * instance.
 */
package com.alnorel.android.screens.profile

import android.content.SharedPreferences
import dagger.internal.Factory
import javax.inject.Provider
import com.google.gson.Gson
import com.alnorel.android.core.network.CubeRepositoryImpl
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.repository.CubeRepository

class UserCameraModule_GetCubeRepositoryFactory(
    privateApiProvider: Provider<PrivateApi>,
    preferencesProvider: Provider<SharedPreferences>,
    gsonProvider: Provider<Gson>
) : Factory<CubeRepository> {

    val privateApiProvider: Provider<PrivateApi> = privateApiProvider
    val preferencesProvider: Provider<SharedPreferences> = preferencesProvider
    val gsonProvider: Provider<Gson> = gsonProvider

    override fun get(): CubeRepository = CubeRepositoryImpl(
        privateApiProvider.get(),
        preferencesProvider.get(),
        gsonProvider.get()
    )

}
