package com.alnorel.android.screens.pets.breed

import android.content.Context

import com.hl.symetec.InstanceProvider
import com.hl.symetec.JsonConverter
import com.hl.symetec.ProviderFactory

class PetBreedModule_GetErrorHandlerFactory(
    private val gsonProvider: InstanceProvider<JsonConverter>,
    private val contextProvider: InstanceProvider<Context>
) : ProviderFactory {

    /**
     * Each call resolves both providers and builds a new handler, with the context first and the
     * converter second.
     */
    override fun get(): Any {
        val gson = gsonProvider.get()
        val context = contextProvider.get()
        return PetBreedErrorHandler(
            context,
            gson
        )
    }
}
