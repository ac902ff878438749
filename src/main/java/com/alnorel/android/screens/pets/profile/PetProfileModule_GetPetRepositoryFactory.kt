/*
 * Produces a new PetRepositoryImpl on each get call from the PrivateApi and Context the providers
 * return. Nothing is cached here, so repeated calls give distinct repository instances.
 */
package com.alnorel.android.screens.pets.profile

import android.content.Context

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.repositories.PetRepositoryImpl

class PetProfileModule_GetPetRepositoryFactory(
        private val privateApiProvider: Provider<PrivateApi>,
        private val contextProvider: Provider<Context>
) : Factory<Any> {

    override fun get(): Any {
        val privateApi = privateApiProvider.get()
        val context = contextProvider.get()
        return PetRepositoryImpl(privateApi, context)
    }
}
