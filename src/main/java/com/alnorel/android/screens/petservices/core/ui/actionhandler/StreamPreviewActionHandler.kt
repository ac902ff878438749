/*
 * Opens the stream screen in MainNavigationActivity for stream_preview URIs, using a numeric id
 * taken from the URI path. Parsing errors and launch errors are caught and logged, so the caller
 * never sees an exception.
 */
package com.alnorel.android.screens.petservices.core.ui.actionhandler

import android.content.Context
import android.net.Uri
import com.alnorel.logger.Logger
import com.alnorel.android.logging.LogScopes
import com.alnorel.android.screens.navigation.MainNavigationActivity

class StreamPreviewActionHandler(
    uiContext: Context,
) : ActionHandler {

    private val context = uiContext

    override fun canHandle(uri: Uri): Boolean =
        uri.toString().startsWith("exampleapp://services/stream_preview")

    override fun handle(uri: Uri) {
        if (!canHandle(uri)) return
        runCatching {
            // The cube id is the last path segment
            val cubeId = uri.pathSegments.last().toLong()
            context.startActivity(
                MainNavigationActivity.createStreamIntent(
                    context,
                    cubeId,
                )
            )

        }.onFailure { throwable ->
            Logger.error(
                LogScopes.servicesScope,
                "StreamPreviewActionHandler",
                "Error while parsing cube id to perform ACTION_STREAM_PREVIEW",
                throwable
            )
        }
    }

}
