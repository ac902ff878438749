package com.alnorel.android.setup.screens.selection

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import com.google.gson.Gson
import com.alnorel.android.screens.ErrorHandler

/**
 * Each get() returns a fresh ChooseDeviceSetupErrorHandler, exposed only as ErrorHandler, built
 * from the current context and Gson.
 */
class ChooseDeviceSetupModule_ProvideErrorHandlerFactory(@JvmField val contextProvider: Provider<Context>, @JvmField val gsonProvider: Provider<Gson>) : Factory<ErrorHandler> {
    override fun get(): ErrorHandler {
        val context = this.contextProvider.get()
        val gson = this.gsonProvider.get()
        return ChooseDeviceSetupErrorHandler(context, gson)
    }
}
