/*
 * Supplies a new PetKindErrorHandler on each get call, built from the Context and Gson that the
 * providers return at that moment, and returns it typed as Any.
 */
package com.alnorel.android.screens.pets.kind

import android.content.Context

import dagger.internal.Factory
import javax.inject.Provider
import com.google.gson.Gson

class PetKindModule_GetErrorHandlerFactory(
        private val gsonProvider: Provider<Gson>,
        private val contextProvider: Provider<Context>
) : Factory<Any> {

    override fun get(): Any {
        val gson = gsonProvider.get()
        val context = contextProvider.get()
        return PetKindErrorHandler(context, gson)
    }
}
