package com.alnorel.android.screens.login

import android.content.Context
import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.hl.symetec.u53
import com.alnorel.android.screens.ErrorHandler

/**
 * Builds a new ErrorHandler on each get(); nothing is cached.
 */
class LoginModule_GetErrorHandlerFactory(
    private val gsonProvider: iy5<u53>,
    private val contextProvider: iy5<Context>
) : bj2 {
    override fun get(): Any {
        val gson = gsonProvider.get()
        val context = contextProvider.get()
        // Context goes first, then gson, the reverse of the provider fields.
        return ErrorHandler(
            context,
            gson
        )
    }
}
