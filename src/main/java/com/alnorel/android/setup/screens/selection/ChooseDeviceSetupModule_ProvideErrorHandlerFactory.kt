package com.alnorel.android.setup.screens.selection

import android.content.Context
import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.hl.symetec.u53
import com.alnorel.android.screens.ErrorHandler

/**
 * Each get() returns a fresh ChooseDeviceSetupErrorHandler, exposed only as ErrorHandler, built
 * from the current context and u53.
 */
class ChooseDeviceSetupModule_ProvideErrorHandlerFactory(@JvmField val contextProvider: iy5<Context>, @JvmField val gsonProvider: iy5<u53>) : bj2<ErrorHandler> {
    override fun get(): ErrorHandler {
        val context = this.contextProvider.get()
        val gson = this.gsonProvider.get()
        return ChooseDeviceSetupErrorHandler(context, gson)
    }
}
