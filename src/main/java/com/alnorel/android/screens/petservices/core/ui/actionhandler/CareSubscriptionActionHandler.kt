/*
 * Opens DeviceSelectorActivity for care_subscription URIs, passing a navigation URL resolved from
 * the url query parameter. Here the parameter is required, unlike in the care management handler.
 * A missing or blank value makes require throw inside runCatching, so the error is logged and no
 * activity starts.
 */
package com.alnorel.android.screens.petservices.core.ui.actionhandler

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alnorel.logger.Logger
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.logging.LogScopes
import com.alnorel.android.screens.petservices.deviceselector.DeviceSelectorActivity

class CareSubscriptionActionHandler(
    uiContext: Context
) : ActionHandler {

    private val context = uiContext

    override fun canHandle(uri: Uri): Boolean =
        uri.toString().startsWith("exampleapp://services/care_subscription")

    override fun handle(uri: Uri) {
        if (!canHandle(uri)) return

        runCatching {
            val queryParameter = uri.getQueryParameter("url")
            // After this check the compiler treats queryParameter as a non-null String, which is
            // why resolveDomainUrl receives it directly.
            require(!queryParameter.isNullOrBlank()) {
                "Query param 'url' should not be null or blank, url=$queryParameter"
            }
            val url = UrlHelper.resolveDomainUrl(queryParameter, null)

            val intent = Intent(context, DeviceSelectorActivity::class.java)
            intent.putExtra("extra_navigation_url", url)
            context.startActivity(intent)
        }.onFailure { throwable ->
            Logger.error(
                LogScopes.servicesScope,
                "CareSubscriptionActionHandler",
                "Error while parsing cube id to perform ACTION_CARE_MANAGEMENT",
                throwable
            )
        }

    }

}
