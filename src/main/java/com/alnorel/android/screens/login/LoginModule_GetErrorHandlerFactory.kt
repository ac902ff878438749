/*
 * Dagger factory that builds a new ErrorHandler on every get, with nothing cached. It fetches Gson
 * before Context but passes them to the constructor as context, then gson.
 */
package com.alnorel.android.screens.login

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import com.google.gson.Gson
import com.alnorel.android.screens.ErrorHandler

class LoginModule_GetErrorHandlerFactory(
    private val gsonProvider: Provider<Gson>,
    private val contextProvider: Provider<Context>
) : Factory<ErrorHandler> {
    override fun get(): ErrorHandler {
        val gson = gsonProvider.get()
        val context = contextProvider.get()
        return ErrorHandler(
            context,
            gson
        )
    }
}
