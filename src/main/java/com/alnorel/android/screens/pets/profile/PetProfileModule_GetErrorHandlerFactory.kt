package com.alnorel.android.screens.pets.profile

import android.content.Context

import com.hl.symetec.InstanceFactory
import com.hl.symetec.InstanceProvider
import com.hl.symetec.JsonConverter

class PetProfileModule_GetErrorHandlerFactory(
        private val gsonProvider: InstanceProvider<JsonConverter>,
        private val contextProvider: InstanceProvider<Context>
) : InstanceFactory {

    /**
     * Each call builds a new handler; context goes before the converter, the reverse of this
     * class's parameter order.
     */
    override fun get(): Any {
        val gson = gsonProvider.get()
        val context = contextProvider.get()
        return PetProfileErrorHandler(context, gson)
    }
}
