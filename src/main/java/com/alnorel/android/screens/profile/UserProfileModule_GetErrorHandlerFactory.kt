/*
 * Factory whose get() pulls a Gson and a Context from its providers and returns a new ErrorHandler
 * from UserProfileModule.getErrorHandler, typed as Any.
 */
package com.alnorel.android.screens.profile

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import com.google.gson.Gson

class UserProfileModule_GetErrorHandlerFactory(
    private val gsonProvider: Provider<Gson>,
    private val contextProvider: Provider<Context>
) : Factory<Any> {

    override fun get(): Any = UserProfileModule.getErrorHandler(
        gson = gsonProvider.get(),
        context = contextProvider.get()
    )
}
