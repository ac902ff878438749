/*
 * Builds a PetBreedErrorHandler from a Context and a Gson instance. Both are fetched from their
 * Providers on every get() call, and the result is returned typed as Any.
 */
package com.alnorel.android.screens.pets.breed

import android.content.Context

import dagger.internal.Factory
import com.google.gson.Gson
import javax.inject.Provider

class PetBreedModule_GetErrorHandlerFactory(
    private val gsonProvider: Provider<Gson>,
    private val contextProvider: Provider<Context>
) : Factory<Any> {

    override fun get(): Any {
        val gson = gsonProvider.get()
        val context = contextProvider.get()
        return PetBreedErrorHandler(
            context,
            gson
        )
    }
}
