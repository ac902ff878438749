package com.alnorel.android.screens.pets.profile

import android.content.Context

import com.hl.symetec.InstanceFactory
import com.hl.symetec.InstanceProvider
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.repositories.PetRepositoryImpl

class PetProfileModule_GetPetRepositoryFactory(
        private val privateApiProvider: InstanceProvider<PrivateApi>,
        private val contextProvider: InstanceProvider<Context>
) : InstanceFactory {

    /**
     * Each call creates a separate PetRepositoryImpl; instances are shared only if the caller
     * keeps the result.
     */
    override fun get(): Any {
        val privateApi = privateApiProvider.get()
        val context = contextProvider.get()
        return PetRepositoryImpl(privateApi, context)
    }
}
