/*
 * Builds a new ErrorHandler from a Gson instance and an Android Context. Each get() call reads
 * both providers again and returns a fresh handler typed as Any.
 */
package com.alnorel.android.screens.notifications

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import com.google.gson.Gson
import com.alnorel.android.screens.ErrorHandler

class NotificationsModule_GetErrorHandlerFactory(
    gsonProvider: Provider<Gson>,
    contextProvider: Provider<Context>,
) : Factory<Any> {
    @JvmField
    val gsonProvider: Provider<Gson> = gsonProvider
    @JvmField
    val contextProvider: Provider<Context> = contextProvider
    override fun `get`(): Any {
        val gson = gsonProvider.get()
        val context = contextProvider.get()
        return ErrorHandler(gson, context)
    }
}
