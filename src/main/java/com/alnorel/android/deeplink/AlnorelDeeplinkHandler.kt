/*
 * Routes a deep-link Uri to the first handler in an ordered mutable list whose canHandle accepts
 * it, returning that handler's Intent, or logging an error and returning null when none matches.
 */
package com.alnorel.android.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.symetec.PlottLogger
import com.alnorel.android.deeplink.handler.DeeplinkHandler

class AlnorelDeeplinkHandler(handlers: List<DeeplinkHandler>) {
    private val handlers = handlers.toMutableList()

    /**
     * Inserted at index 0, so these handlers take precedence over any existing handler that
     * accepts the same Uri.
     */
    fun prependHandlers(handlers: List<DeeplinkHandler>) {
        this.handlers.addAll(0, handlers)
    }

    suspend fun handle(context: Context, uri: Uri): Intent? {
        val handler = handlers.find { it.canHandle(uri) }
        if (handler == null) {
            PlottLogger.errorLazy(
                tag = "AlnorelDeeplinkHandler",
                throwable = IllegalArgumentException("No handler found for URI: $uri")
            ) {
                "No handler found for URI: $uri"
            }
            return null
        }
        return handler.handle(context, uri)
    }

    fun removeHandlers(handlers: List<DeeplinkHandler>) {
        this.handlers.removeAll(handlers)
    }
}
