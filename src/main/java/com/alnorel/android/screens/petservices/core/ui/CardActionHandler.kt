/*
 * Sends a card action URI to the first handler, in list order, whose canHandle accepts it. If no
 * handler matches, the URI is dropped without notice.
 */
package com.alnorel.android.screens.petservices.core.ui

import android.net.Uri
import com.alnorel.android.screens.petservices.core.ui.actionhandler.ActionHandler

class CardActionHandler(
    handlers: List<ActionHandler>,
) {

    private val handlers: MutableList<ActionHandler> = handlers.toMutableList()

    fun dispatch(uri: Uri) {
        handlers.firstOrNull { it.canHandle(uri) }
            ?.handle(uri)
    }
}
