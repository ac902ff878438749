package com.alnorel.android.screens.notifications

import android.content.Context
import com.hl.symetec.bj2
import com.hl.symetec.hy5
import com.hl.symetec.iy5
import com.hl.symetec.u53
import com.alnorel.android.screens.ErrorHandler

/**
 * Every get() call builds a new ErrorHandler from one value of each field.
 */
class NotificationsModule_GetErrorHandlerFactory(
    gsonProvider: hy5<u53>,
    contextProvider: hy5<Context>,
) : bj2 {
    @JvmField
    val gsonProvider: iy5<u53> = gsonProvider
    @JvmField
    val contextProvider: iy5<Context> = contextProvider
    override fun `get`(): Any {
        val gson = gsonProvider.get()
        val context = contextProvider.get()
        // ErrorHandler takes the context first, even though gson is fetched first.
        return ErrorHandler(context, gson)
    }
}
